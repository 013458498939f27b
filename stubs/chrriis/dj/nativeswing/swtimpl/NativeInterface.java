// Stand-in for DJ Native Swing's NativeInterface: there is no native (SWT) interface to open here.
package chrriis.dj.nativeswing.swtimpl;

/** Entry point of the native interface. */
public class NativeInterface {

	private NativeInterface() {
	}

	/** Nothing to open: the stand-in components are plain Swing. */
	public static void open() {
	}
}
