/*
 * When given a Throwable, posts null to the rating live data.
 */
package app.pickup

class PickupErrorCallback(private val viewModel: PickupViewModel): (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        p1 as Throwable
        viewModel.ratingLiveData.postValue(null)
    }
}
