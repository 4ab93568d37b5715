package app.howfees

/** One entry of the explanation of how a booking's fees work: a fee's name and what it costs when. */
data class HowFeesWorkExplanation(val title: String, val text: String)
