/*
 * Login data variant that carries an email address and a password.
 */
package com.obvolia.android.models.domain

data class EmailLoginData(val email: String, val password: String): LoginData()
