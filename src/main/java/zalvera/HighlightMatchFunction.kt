/*
 * Passes highlight the offset just past the first match of model in description; for example,
 * "Main" in "Main Street" gives 0 + 4 = 4.
 */
package zalvera

import app.extensions.highlight

object HighlightMatchFunction : (String, String) -> String {
    override fun invoke(description: String, model: String): String {
        return highlight(description.indexOf(model) + model.length, description)
    }

}
