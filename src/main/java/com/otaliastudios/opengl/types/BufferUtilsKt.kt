/*
 * Disposes the buffer only when it implements Disposable2; otherwise does nothing.
 */
package com.otaliastudios.opengl.types

import java.nio.Buffer

fun Buffer.disposeBuffer() {
    if (this is Disposable2) dispose()
}
