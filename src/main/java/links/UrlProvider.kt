package links

/** Gives the address of one of the app's web pages. */
interface UrlProvider {
    val url: String
}
