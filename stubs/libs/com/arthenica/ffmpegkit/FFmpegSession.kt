// Stand-in for FFmpegKit's com.arthenica.ffmpegkit.FFmpegSession (library not served here): the
// command of one run, its return code and its output.
package com.arthenica.ffmpegkit

class FFmpegSession internal constructor(
    val command: String,
    val returnCode: ReturnCode,
    val output: String
)
