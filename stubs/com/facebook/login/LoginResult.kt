// Stand-in for com.facebook.login.LoginResult (facebook-login): what a successful sign-in carries;
// this stand-in never signs in, so none is ever made.
package com.facebook.login

class LoginResult private constructor()
