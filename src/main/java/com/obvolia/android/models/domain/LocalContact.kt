/*
 * Phone-book contact whose equality and hash depend only on the phone, so contacts sharing a phone
 * collapse in sets and maps.
 */
package com.obvolia.android.models.domain

class LocalContact(val id: Long, val name: String, val phone: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as LocalContact
        // Id and name are ignored, so entries differing only there compare equal.
        if (phone != other.phone) return false
        return true
    }

    override fun hashCode(): Int {
        return phone.hashCode()
    }

    override fun toString(): String {
        return "LocalContact(id=$id, name='$name', phone='$phone')"
    }
}
