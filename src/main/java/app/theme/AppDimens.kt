package app.theme

/**
 * Plain float sizes with no unit attached; callers choose the unit. Many entries are aliases of
 * others, so editing a base value, such as dimen14 at 24, also moves every alias chained to it, up
 * to dimen29 and dimen35.
 */
object AppDimens {
    const val dimen01 = 72f
    const val dimen02 = 32f
    const val dimen03 = 48f
    const val dimen04 = 40f
    const val dimen05 = dimen02
    const val dimen06 = 18f
    const val dimen07 = 6f
    const val dimen08 = 9f
    const val dimen09 = 5f
    const val dimen10 = 4f
    const val dimen11 = 8f
    const val dimen12 = 16f
    const val dimen13 = dimen05
    const val dimen14 = 24f
    const val dimen15 = dimen13
    const val dimen16 = 64f
    const val dimen17 = 10f
    /**
     * Aliases declared as val rather than const val cannot be used where a compile-time constant
     * is required.
     */
    val dimen18 = dimen03
    const val dimen19 = 100f
    const val dimen20 = 146f
    val dimen21 = dimen14
    val dimen22 = dimen21
    val dimen23 = dimen22
    val dimen24 = dimen23
    val dimen25 = dimen24
    /**
     * Declared out of number order; dimen65 is 36.
     */
    const val dimen65 = 36f
    val dimen26 = dimen12
    const val dimen27 = 14f
    const val dimen28 = 3f
    val dimen29 = dimen25
    const val dimen30 = 22f
    val dimen31 = dimen18
    val dimen32 = dimen26
    const val dimen33 = 20f
    val dimen34 = dimen31
    val dimen35 = dimen29
    val dimen36 = dimen34
    val dimen37 = dimen16
    const val dimen38 = 88f
    val dimen39 = dimen28
    val dimen40 = dimen07
    val dimen41 = dimen09
    const val dimen42 = 56f
    const val dimen43 = 58f
    const val dimen44 = 50f
    const val dimen45 = 200f
    val dimen46 = dimen42
    val dimen47 = dimen19
    val dimen48 = dimen33
    val dimen49 = dimen48
    const val dimen50 = 140f
    const val dimen51 = 143f
    val dimen52 = dimen39
    val dimen53 = dimen15
    val dimen54 = dimen06
    val dimen55 = dimen17
    val dimen56 = dimen47
    const val dimen57 = 250f
    const val dimen58 = 2f
    val dimen59 = dimen10
    val dimen60 = dimen11
    const val dimen61 = 12f
    val dimen62 = dimen32
    val dimen63 = dimen35
    val dimen64 = dimen53
    val dimen66 = dimen63
    val dimen67 = dimen64
    val dimen68 = dimen37
    const val dimen69 = 1f
    val dimen70 = dimen58
}
