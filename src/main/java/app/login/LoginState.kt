/*
 * Whether the user is signed in, one of two states.
 */
package app.login

sealed class LoginState {
    object LoggedIn : LoginState()
    object LoggedOut : LoginState()
}
