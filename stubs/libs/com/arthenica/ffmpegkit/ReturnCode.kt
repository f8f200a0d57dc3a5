// Stand-in for FFmpegKit's com.arthenica.ffmpegkit.ReturnCode (library not served here): the exit
// code of one FFmpeg run, 0 for success and 255 for a cancelled run.
package com.arthenica.ffmpegkit

class ReturnCode(val value: Int) {

    override fun toString(): String = value.toString()

    companion object {
        private const val SUCCESS = 0
        private const val CANCEL = 255

        @JvmStatic
        fun isSuccess(returnCode: ReturnCode?): Boolean = returnCode?.value == SUCCESS

        @JvmStatic
        fun isCancel(returnCode: ReturnCode?): Boolean = returnCode?.value == CANCEL
    }
}
