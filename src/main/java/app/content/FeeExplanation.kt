package app.content

/** The name the fee rows give an explanation of how a fee works. */
typealias FeeExplanation = app.howfees.HowFeesWorkExplanation
