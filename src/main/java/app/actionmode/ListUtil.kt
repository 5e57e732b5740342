package app.actionmode

/** One-element lists for the station tables, under both names they use. */
object ListUtil {
    @JvmStatic
    fun <T> toList(item: T): List<T> = listOf(item)

    @JvmStatic
    fun <T> listOf(item: T): List<T> = java.util.Collections.singletonList(item)
}
