// Stand-in for FFmpegKit's com.arthenica.ffmpegkit.FFmpegKit (library not served here). No FFmpeg
// binary is bundled with this build, so every run ends with a failure code and says so in its
// output; callers then keep the unconverted file.
package com.arthenica.ffmpegkit

object FFmpegKit {

    private const val NOT_AVAILABLE = 1

    @JvmStatic
    fun execute(command: String): FFmpegSession {
        FFmpegKitConfig.closeDescriptors()
        return FFmpegSession(command, ReturnCode(NOT_AVAILABLE), "FFmpeg is not available in this build")
    }
}
