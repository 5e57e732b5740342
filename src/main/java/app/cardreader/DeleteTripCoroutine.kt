package app.cardreader

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The block of `viewModelScope.launch { vm.deleteTrip(trip) }` (a Function2 of scope and continuation). */
@Suppress("UNUSED_PARAMETER")
class DeleteTripCoroutine(private val trip: Trip, private val vm: TripViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.deleteTrip(trip)
}
