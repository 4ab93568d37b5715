/*
 * Holds composable lambdas made through y0.a_2, each given its own integer key and a flag of
 * false. Every lambda first checks bits of its Int argument together with q.u() and calls q.y()
 * when both pass; otherwise three of them draw toolbar content with fixed sample text and click
 * handlers that do nothing.
 */
package app.ui

import com.ralvirex.taxibooker.lataxis.newcastle.R
import n0.d6_2

internal object ComposableSingletons {
    /**
     * The only lambda kept in a property; when the check fails it draws nothing.
     */
    val `lambda-1` = y0.a_2(
        -1625981971,
        { q: q0.j_2, i: Int ->
            if ((i and 0b1011) == 2 && q.u()) {
                // Reached only when bit 1 of i is set, bits 0 and 3 are clear and q.u() returns
                // true, e.g. i = 2 or 6 passes but 3 or 10 does not.
                q.y()
            }
        },
        false
    )

    init {
        // The three lambdas in this block are built at object initialization, each with its own
        // key, and are not stored in a property.
        y0.a_2(
            1025216398,
            { q: q0.j_2, int: Int ->
                if ((int and 0b1011) == 2 && q.u()) {
                    q.y()
                } else {
                    // Passes the literal "toolbar content" as the first argument, with nulls,
                    // zeros and false for the optional ones.
                    d6_2.b(
                        "toolbar content",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        q,
                        0b110,
                        0,
                        131070
                    )
                }
            },
            false
        )
        y0.a_2(
            224279869,
            { q: q0.j_2, i: Int ->
                if ((i and 0b1011) == 2 && q.u()) {
                    q.y()
                } else {
                    // Sample header whose back arrow runs EmptyAction and whose enabled "Save"
                    // text runs EmptyCallback, so neither click has an effect; bottom padding is
                    // zero.
                    ToolbarHeader(
                        model = ToolbarModel(
                            "title",
                            "subtitle",
                            IconModel(R.drawable.ic_arrow_left, onClick = EmptyAction()),
                            ActionableTextModel("Save", true, EmptyCallback())
                        ),
                        bottomPadding = 0.dp,
                        q,
                        0,
                        2
                    )
                }
            },
            false
        )
        y0.a_2(
            -2076092395,
            { q: q0.j_2, i: Int ->
                if ((i and 0b1011) == 2 && q.u()) {
                    q.y()
                } else {
                    // Sample with a null subtitle; the icon, the "test" action and the second
                    // argument are all empty lambdas.
                    ToolbarContent(
                        model = ToolbarModel(
                            title = "Title",
                            subtitle = null,
                            iconModel = IconModel(R.drawable.ic_arrow_left, onClick = { }),
                            textModel = ActionableTextModel("test", true, { })
                        ),
                        { },
                        q,
                        0b110000
                    )
                }
            },
            false
        )
    }
}
