package com.obvolia.android.models.db

import ye.c_2

enum class AttachmentType {
    @c_2("file")
    FILE,
    @c_2("user")
    USER,
}
