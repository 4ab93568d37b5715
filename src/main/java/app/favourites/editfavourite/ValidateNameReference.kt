/*
 * Runs on each name edit. A Success from nameValidator stores the name through updateName and
 * enables the toolbar save action. An Error shows the typed text with a formatted error message,
 * leaves the favourite's name unchanged and disables saving. Any other result changes nothing, and
 * the extra argument is ignored.
 */
package app.favourites.editfavourite

import com.ralvirex.taxibooker.lataxis.newcastle.R
import resources.StringResources
import result.DataResult

/**
 * Validates the entered name and updates the input field and the save action accordingly.
 */
class ValidateNameReference(val viewModel: EditFavouriteViewModel) : (String, Any?) -> Unit {

    override fun invoke(text: String, extra: Any?) {
        val dataResultValidate = viewModel.nameValidator.validate(text)
        val isValid = dataResultValidate is DataResult.Success
        val mutableLiveData = viewModel.screenState
        if (isValid) {
            viewModel.updateName(text)
            val value = mutableLiveData.value
            // If no toolbar model exists yet, value is null and null is posted.
            mutableLiveData.postValue(value?.copy(toolbarAction = viewModel.buildSaveAction(true)))
        } else if (dataResultValidate is DataResult.Error) {
            val editableState = viewModel.editableState
            editableState.value = editableState.value.copy(
                text = text,
                errorMessage = StringResources.getFormattedString(viewModel, R.string.favourite_detail_screen_name_error, "30")
            )
            val value2 = mutableLiveData.value
            mutableLiveData.postValue(value2?.copy(toolbarAction = viewModel.buildSaveAction(false)))
        }
    }

}
