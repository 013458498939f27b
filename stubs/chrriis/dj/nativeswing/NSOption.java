// Stand-in for DJ Native Swing's NSOption: an option given to a native component (none exist here).
package chrriis.dj.nativeswing;

/** Option of a native component. The stand-in player takes no option. */
public class NSOption {
}
