package app.ui

/**
 * Content of a button: an input cell with title, subtitle and the trailing icon of [item].
 * Text changes are reported together with the item's payload.
 */
class ActionButton(
    val title: String?,
    val subtitle: String?,
    val item: CouponInputModel,
    val enabled: Boolean,
    val selected: Boolean,
    val flags: Int,
    val onClick: (String, Any?) -> Unit
) : Function3<c0.i1_2, q0.j_2, Int, Unit> {
    override fun invoke(scope: c0.i1_2, q: q0.j_2, changed: Int) {
        // The mask 0b01010001 compares changed bits for the scope and composer; 16 means nothing
        // changed.
        if ((changed and 0b010_1_0001) == 16 && q.u()) {
            q.y()
        } else {
            InputCell(
                title = title ?: "",
                subtitle = subtitle ?: "",
                changeListener = ValueChangeListener(onClick, item),
                preContent = null,
                postContent = null,
                scale = enabled,
                selected = selected,
                failed = false,
                showBottomLine = item.bottomLine != null,
                valueContent = y0.b_2.b(q, 1994457935, ItemLabelContent(item)),
                0L,
                null,
                null,
                null,
                null,
                q,
                flags shl 12 and 0x70000 or 0x30c00000,
                0,
                31768
            )
        }
    }
}
