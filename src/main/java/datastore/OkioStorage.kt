/*
 * Writes one value to a file: writeData calls f(), opens a read-write handle from g() at h(), has
 * i() serialize the value into a buffered sink, and flushes the handle before both close.
 */
package datastore

import okio.FileSystem
import okio.Path
import okio.buffer
import p1.A_2
import datastore.b_2
import datastore.c_2

internal class OkioWriteScope<T>(
    fileSystem: FileSystem,
    path: Path,
    serializer: c_2<T>,
) : A_2<T>, b_2<T>(fileSystem, path, serializer) {

    override suspend fun writeData(value: T) {
        f()
        val fileHandle = g().openReadWrite(h())
        fileHandle.use { handle ->
            handle.sink().buffer().use { bufferedSink ->
                i().c(value, bufferedSink)
                handle.flush()
            }
        }
    }
}
