/*
 * Declares a final Binder subclass that adds no members of its own.
 */
package app.textcodec.extra;

import android.os.Binder;

public final class IpcBinder extends Binder {
}
