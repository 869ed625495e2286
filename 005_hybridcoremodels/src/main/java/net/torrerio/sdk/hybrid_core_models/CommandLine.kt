/*
 * Runs a shell command and returns its standard output, with helpers that pull one value out of
 * that text using a label, the COLON constant and the LINE_END constant.
 */
package net.torrerio.sdk.hybrid_core_models

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import net.torrerio.sdk.hybrid_common.Constants

 object CommandLine {
    @Throws(IOException::class, InterruptedException::class)
    fun getCommandResult(command: String): String {
        val runtime = Runtime.getRuntime()
        val proc = runtime.exec(command)
        val inputStream = proc.inputStream
        val inputStreamReader  = InputStreamReader(inputStream)
        val bufferedReader = BufferedReader(inputStreamReader)
        val buffer = CharArray(4096)
        val output = StringBuffer()
        var read: Int

        // Reading stdout to its end before waitFor keeps a process that fills its output pipe from
        // blocking while nobody drains it.
        while(bufferedReader.read(buffer).also{read = it}>0) {
            output.append(buffer, 0, read)
        }

        bufferedReader.close()
        // There should really be a timeout here.
        proc.waitFor()
        // Destroying the finished process closes its remaining streams.
        proc.destroy()

        return output.toString()
    }

    fun getProcessor(result:String): String {
        return try {
            val startIndex = result.indexOf(Constants.COLON)
            val endIndex = result.indexOf(Constants.LINE_END)
            // The value starts two characters past the first COLON and ends at the first LINE_END
            // in the whole string; if LINE_END is missing or comes before that start, substring
            // throws and EMPTY is returned.
            result.substring(startIndex + 2, endIndex)
        } catch (e: Exception){
            Constants.EMPTY
        }
    }

    fun getProcessorArchitecture(result: String): String {

        return try {
            val architectureIndex = result.indexOf("architecture")
            // A missing, case-sensitive "architecture" gives index -1, so substring throws and
            // EMPTY is returned.
            val fromArchitecture = result.substring(architectureIndex)
            val startIndex = fromArchitecture.indexOf(Constants.COLON)
            val endIndex = fromArchitecture.indexOf(Constants.LINE_END)
            fromArchitecture.substring(startIndex + 2, endIndex)
        } catch (e: Exception){
            Constants.EMPTY
        }
    }
}
