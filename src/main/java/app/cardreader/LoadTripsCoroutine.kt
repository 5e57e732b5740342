package app.cardreader

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The block of `viewModelScope.launch { vm.delete(transactions) }` after rows of card cardNo were deleted. */
@Suppress("UNUSED_PARAMETER")
class LoadTripsCoroutine(
    private val vm: HistoryViewModel, private val transactions: ArrayList<Transaction>,
    private val cardNo: String, completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.delete(transactions)
}
