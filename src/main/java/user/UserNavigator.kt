package user

/** The profile flow's navigator (app.navigation3.ProfileNavigatorImpl), as the profile screen's actions call it. */
interface UserNavigator : UserNavigatorHolder {
    fun goToEditNames()
    fun goToUserEmailEntry()
    fun goToUserCommunicationLanguage()
    fun dismissProfile()
}
