package user

/** What the profile's own screens call on the profile flow's navigator: back to the profile. */
interface UserNavigatorHolder {
    fun goBackToUserProfile()
}
