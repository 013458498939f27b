// Stand-in for the JDBC-ODBC bridge driver (gone from Java): opens the DBQ= Access file through UCanAccess.
package sun.jdbc.odbc;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Accepts the bridge's "jdbc:odbc:...;DBQ=file;..." URLs and hands them to UCanAccess as
 * "jdbc:ucanaccess://file". The returned connection takes SQL as Access's driver does where
 * UCanAccess differs: "NOT LIKE <number>" is run as "<> <number>".
 */
public class JdbcOdbcDriver implements Driver {

	private static final String PREFIX = "jdbc:odbc:";

	private static final Pattern DBQ = Pattern.compile("(?i)(?:^|;)\\s*DBQ\\s*=([^;]*)");

	/** A quoted literal (kept as it is) or NOT LIKE followed by a number. */
	private static final Pattern NOT_LIKE_NUMBER =
			Pattern.compile("('[^']*')|(?i)\\bNOT\\s+LIKE\\s+(-?\\d+(?:\\.\\d+)?)\\b");

	static {
		try {
			DriverManager.registerDriver(new JdbcOdbcDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url))
			return null;
		Matcher m = DBQ.matcher(url.substring(PREFIX.length()));
		if (!m.find())
			throw new SQLException("No DBQ= database file in " + url);
		Connection con = DriverManager.getConnection("jdbc:ucanaccess://" + m.group(1).trim(), info);
		return (Connection) wrap(Connection.class, con);
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIX);
	}

	/**
	 * Access compares a number with LIKE as text; for a number pattern that is plain equality.
	 */
	static String toUcanaccess(String sql) {
		return NOT_LIKE_NUMBER.matcher(sql).replaceAll(r -> Matcher.quoteReplacement(
				r.group(1) != null ? r.group(1) : "<> " + r.group(2)));
	}

	/**
	 * Proxies a Connection or Statement so the SQL passed to prepare*, execute* and addBatch is
	 * rewritten, and statements it creates are proxied too.
	 */
	private static Object wrap(Class<?> type, Object target) {
		return Proxy.newProxyInstance(JdbcOdbcDriver.class.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			String name = method.getName();
			if (args != null && args.length > 0 && args[0] instanceof String
					&& (name.startsWith("prepare") || name.startsWith("execute") || name.equals("addBatch")))
				args[0] = toUcanaccess((String) args[0]);
			Object result;
			try {
				result = method.invoke(target, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			return name.equals("createStatement") ? wrap(Statement.class, result) : result;
		});
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
