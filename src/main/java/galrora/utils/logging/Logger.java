/*
 * Appends timestamped messages to two files under the workspace container's logs folder. INFO
 * entries and stack traces go to Log.log, and DEBUG entries go to Trace.log. Callers get the
 * shared instance from getInstance, whose constructor resolves both file paths into static fields
 * and creates the folder. The component-and-method overloads only wrap their text as
 * "[Component.Method]-[Message]" before reaching the single-string methods. Those methods check
 * the logging or tracing flag and hand the line to writeToFile.
 */
package galrora.utils.logging;

import galrora.Launcher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.DateFormat;
import java.util.Date;

public class Logger
	{
	public static final int TRACING_OFF = 0;
	public static final int TRACING_ON = 1;
	public static final int LOGGING_OFF = 0;
	public static final int LOGGING_ON = 1;
	/**
	 * Static, so every constructor call, including direct calls through the public constructor,
	 * resets both paths for all instances.
	 */
	private static File logfilename = null;
	private static File tracefilename = null;
	private int istracing = TRACING_ON;
	private int islogging = LOGGING_ON;
	private static Logger logger = null;

	public static Logger getInstance()
		{
		if (logger == null)
			{
			logger = new Logger();
			}
		return logger;
		}

	public Logger()
		{
		logfilename =
			new File(
				Launcher.WORKSPACES_DFTCONTAINER,
				"/logs/Log.log");
		tracefilename =
			new File(
				Launcher.WORKSPACES_DFTCONTAINER,
				"/logs/Trace.log");
		// mkdirs returns true only when it had to create the folder, so the files are pre-created
		// only on that first run. Otherwise writeToFile creates them on demand.
		if (logfilename.getParentFile().mkdirs())
			{
			try
				{
				logfilename.createNewFile();
				}
			catch (IOException e)
				{
				e.printStackTrace();
				}
			}
		if (tracefilename.getParentFile().mkdirs())
			{
			try
				{
				tracefilename.createNewFile();
				}
			catch (IOException e)
				{
				e.printStackTrace();
				}
			}

		}

	public void logMessage(
		String ComponentName,
		String MethodName,
		String Message)
		{
		logMessage(
			"["
				+ ComponentName
				+ "."
				+ MethodName
				+ "]-["
				+ Message
				+ "]");
		}

	public void traceMessage(
		String ComponentName,
		String MethodName,
		String Message)
		{
		traceMessage(
			"["
				+ ComponentName
				+ "."
				+ MethodName
				+ "]-["
				+ Message
				+ "]");
		}

	public void logMessage(String ComponentName, String Message)
		{
		logMessage("[" + ComponentName + "]-[" + Message + "]");
		}

	public void traceMessage(String ComponentName, String Message)
		{
		traceMessage("[" + ComponentName + "]-[" + Message + "]");
		}

	public void logMessage(String Message)
		{
		// Any positive flag value enables logging, and zero or a negative value silences
		// logMessage. logStackTrace does not check this flag.
		if (this.getIslogging() > LOGGING_OFF)
			{
			Date date = new Date();
			DateFormat fmt = DateFormat.getDateTimeInstance();
			this.writeToFile(
				"["
					+ fmt.format(date)
					+ "]"
					+ "[INFO]"
					+ Message
					+ "\r\n");
			}
		}

	public void logStackTrace(Exception exception)
		{
		File logfile = logfilename;
		try
			{
			if (!logfile.exists())
				{
				logfile.createNewFile();
				}
			// Opens in append mode so earlier entries survive. IOExceptions are reported on
			// standard error and never thrown to the caller.
			PrintStream printStream = new PrintStream(new FileOutputStream(logfile, true));
			exception.printStackTrace(printStream);
			printStream.close();
			}
		catch (IOException e)
			{
			System.err.println(
				"An error occured whe logging the message : \r\n"
					+ "The java exception is : "
					+ e.getMessage());
			e.printStackTrace();
			}
		}

	public void traceMessage(String Message)
		{
		if (this.getIstracing() > TRACING_OFF)
			{
			Date date = new Date();
			DateFormat fmt = DateFormat.getDateTimeInstance();
			this.writeToFile(
				tracefilename,
				"["
					+ fmt.format(date)
					+ "]"
					+ "[DEBUG]"
					+ Message
					+ "\r\n");
			}
		}

	void writeToFile(String message)
		{
		this.writeToFile(logfilename, message);
		}

	void writeToFile(File logfile, String message)
		{
		try
			{
			logfile.createNewFile();
			FileOutputStream file =
				new FileOutputStream(logfile, true);
			// getBytes uses the platform default charset. Each entry opens, flushes and closes the
			// file, so nothing stays buffered between calls.
			file.write(message.getBytes());
			file.flush();
			file.close();
			} catch (IOException e)
			{
			System.err.println(
				"An error occured whe logging the message : "
					+ message
					+ "\r\n"
					+ "The java exception is : "
					+ e.getMessage());
			e.printStackTrace();
			}
		}

	/**
	 * @return Returns the islogging.
	 */
	public int getIslogging()
		{
		return islogging;
		}
	/**
	 * @return Returns the istracing.
	 */
	public int getIstracing()
		{
		return istracing;
		}
	/**
	 * @param islogging The islogging to set.
	 */
	public void setIslogging(int islogging)
		{
		this.islogging = islogging;
		}
	/**
	 * @param istracing The istracing to set.
	 */
	public void setIstracing(int istracing)
		{
		this.istracing = istracing;
		}

	/**
	 * Also accepts Errors. An Exception argument still resolves to the Exception overload, which
	 * writes the same way.
	 */
	public void logStackTrace(Throwable t)
		{
		File logfile = logfilename;
		try
			{
			if (!logfile.exists())
				{
				logfile.createNewFile();
				}
			PrintStream printStream = new PrintStream(new FileOutputStream(logfile, true));
			t.printStackTrace(printStream);
			printStream.close();
			}
		catch (IOException e)
			{
			System.err.println(
				"An error occured whe logging the message : \r\n"
					+ "The java exception is : "
					+ e.getMessage());
			e.printStackTrace();
			}		
		}
	}
