/*
 * Supplies per-process text capacity limits for the GUI, read once from the PBStringCapacity
 * resource bundle of the JVM's default locale. The first getInstance call creates the singleton
 * and runs init. init fills the shared static bundle and the fallback length, and
 * getProcessLinesLength then looks up keys in that bundle. Changing the locale after that first
 * call has no effect.
 */
package galrora.resources.gui;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class GUIConfSupplier
	{
	private static GUIConfSupplier guiconf = null;

	private static ResourceBundle parameters = null;
	private static String currentLocale = null;
	/**
	 * Fallback returned by getProcessLinesLength when a process has no usable entry; it is parsed
	 * from the DefaultValue key.
	 */
	private static int defaultstringlength;

	private GUIConfSupplier()
		{

		}

	public static GUIConfSupplier getInstance()
		{
		if (guiconf == null)
			{
			guiconf = new GUIConfSupplier();
			init();
			}
		return guiconf;
		}

	private static void init()
		{
		currentLocale = Locale.getDefault().getLanguage();

		try
			{
			parameters =
				ResourceBundle.getBundle(
					"galrora.resources.gui.PBStringCapacity",
					Locale.getDefault());
			defaultstringlength =
				Integer.parseInt(
					parameters.getString("DefaultValue"));
			} catch (NullPointerException nex)
			{
			// A missing bundle or DefaultValue key ends the whole process here, so getInstance
			// never hands back an instance without a loaded bundle.
			System.out.println(nex.getStackTrace());
			System.exit(0);
			} catch (MissingResourceException mrex)
			{
			System.out.println(mrex.getStackTrace());
			System.exit(0);
			}
		}

	public int getProcessLinesLength(int id)
		{
		int value = 0;
		try
			{
			// Builds the key from the id, so id 25 reads "Process.25.capacity". An absent key and
			// a non-integer value both fall back to the default length.
			value =
				Integer.parseInt(
					parameters.getString("Process." + id + ".capacity"));
			} catch (MissingResourceException ex)
			{
			value = defaultstringlength;
			} catch (NumberFormatException nfex)
			{
			value = defaultstringlength;
			}
		return value;
		}

    public static void main(String[] args)
    {
        // The locale is set before the first getInstance because init reads it only once.
        Locale.setDefault(new Locale("fr"));
        System.out.println("The locale set is : " + Locale.getDefault());
        GUIConfSupplier.getInstance();
        System.out.println(
            "String length for process (1) : "
                + GUIConfSupplier.getInstance().getProcessLinesLength(1));
        System.out.println(
            "String length for process (25) : "
                + GUIConfSupplier.getInstance().getProcessLinesLength(25));
        System.out.println(
            "String length for process (72) : "
                + GUIConfSupplier.getInstance().getProcessLinesLength(72));
        System.out.println(
            "String length for process (40000) : "
                + GUIConfSupplier.getInstance().getProcessLinesLength(4000));
   }
	}
