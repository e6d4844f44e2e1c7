// Stand-in for the maker's ORM "jsql": ONE generic manager serving every business-object interface
// through a java.lang.reflect.Proxy. The table is named after the interface (upper case), a column
// after each property; the primary key comes from the table. Getters read the row, setters write the
// column at once (a value too long for it throws java.sql.DataTruncation), get<X>DataBean() fills a
// plain bean, update(bean) writes one back, delete() removes the row, get<Child>Collection(query)
// reads the child table's rows sharing the parent's key. The property "object" (a business object)
// is kept as its interface, library and key (columns OBJECTTYPE, OBJECTLIB, OBJECTKEY).
package nl.quarara.jsql;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.DataTruncation;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Manager<T> {

	private final Class<T> type;
	private final String table;
	private final DBData db;
	private String[] keyColumns;
	private List<String> columns;

	public Manager(Class<T> type, DBData db) {
		this(type, type.getSimpleName().toUpperCase(), db);
	}

	public Manager(Class<T> type, String table, DBData db) {
		this.type = type;
		this.table = table;
		this.db = db;
	}

	/**
	 * The key is the value of a one-column key, or a bean whose properties name the key columns. An
	 * unknown key fails (callers such as StickyAttachmentComboBox rely on it).
	 */
	public T findByPrimaryKey(Object key) throws Exception {
		Object[] values = new Object[keyColumns().length];
		for (int i = 0; i < values.length; i++) {
			values[i] = values.length == 1 && isValue(key) ? key : property(key, keyColumns[i]);
		}
		List<T> found = select(keyFilter(), values, null, 0);
		if (found.isEmpty()) {
			throw new Exception(table + Arrays.toString(values) + " not found");
		}
		return found.get(0);
	}

	public ArrayList<T> getCollection(Query query) throws Exception {
		return select(query.filter, new Object[0], query.orderBy, query.maxRows);
	}

	/** Inserts a row from a bean's properties, or one holding only the given value as its key. */
	public T create(Object bean) throws Exception {
		Map<String, Object> values = new LinkedHashMap<String, Object>();
		if (isValue(bean)) {
			values.put(keyColumns()[0], bean);
		} else {
			for (Method m : bean.getClass().getMethods()) {
				String col = column(m);
				if (col != null && m.getParameterCount() == 0 && !m.getName().equals("getClass")) {
					put(values, col, m.invoke(bean));
				}
			}
		}
		StringBuilder marks = new StringBuilder();
		for (int i = 0; i < values.size(); i++) {
			marks.append(i == 0 ? "?" : ",?");
		}
		try (Connection con = db.getConnection();
				PreparedStatement ps = con.prepareStatement("INSERT INTO " + table + " (" + String.join(",", values.keySet()) + ") VALUES (" + marks + ")", keyColumns())) {
			bind(ps, values.values().toArray());
			execute(ps);
			try (ResultSet rs = ps.getGeneratedKeys()) {
				rs.next();
				Object[] key = new Object[keyColumns.length];
				for (int i = 0; i < key.length; i++) {
					key[i] = rs.getObject(i + 1);
				}
				return proxy(key);
			}
		}
	}

	private ArrayList<T> select(String filter, Object[] params, String orderBy, int max) throws Exception {
		String sql = "SELECT " + String.join(",", keyColumns()) + " FROM " + table + (filter == null ? "" : " WHERE " + filter)
				+ " ORDER BY " + (orderBy == null ? String.join(",", keyColumns) : orderBy) + (max > 0 ? " FETCH FIRST " + max + " ROWS ONLY" : "");
		ArrayList<T> result = new ArrayList<T>();
		try (Connection con = db.getConnection(); PreparedStatement ps = con.prepareStatement(sql)) {
			bind(ps, params);
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next()) {
					Object[] key = new Object[keyColumns.length];
					for (int i = 0; i < key.length; i++) {
						key[i] = rs.getObject(i + 1);
					}
					result.add(proxy(key));
				}
			}
		}
		return result;
	}

	private T proxy(Object[] key) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new Row(key)));
	}

	private String keyFilter() throws SQLException {
		StringBuilder sb = new StringBuilder();
		for (String k : keyColumns()) {
			sb.append(sb.length() == 0 ? "" : " AND ").append(k).append("=?");
		}
		return sb.toString();
	}

	private synchronized String[] keyColumns() throws SQLException {
		if (keyColumns == null) {
			List<String> keys = new ArrayList<String>();
			columns = new ArrayList<String>();
			try (Connection con = db.getConnection()) {
				DatabaseMetaData md = con.getMetaData();
				try (ResultSet rs = md.getColumns(null, con.getSchema(), table, null)) {
					while (rs.next()) {
						columns.add(rs.getString("COLUMN_NAME"));
					}
				}
				Map<Integer, String> ordered = new java.util.TreeMap<Integer, String>();
				try (ResultSet rs = md.getPrimaryKeys(null, con.getSchema(), table)) {
					while (rs.next()) {
						ordered.put(rs.getInt("KEY_SEQ"), rs.getString("COLUMN_NAME"));
					}
				}
				keys.addAll(ordered.values());
			}
			if (keys.isEmpty()) {
				throw new SQLException("Table " + db + "/" + table + " not found or without primary key");
			}
			keyColumns = keys.toArray(new String[0]);
		}
		return keyColumns;
	}

	/** The column of a getter/setter, "OBJECT" for the business object, null when none. */
	private String column(Method m) throws SQLException {
		String n = m.getName();
		String col = n.startsWith("get") || n.startsWith("set") ? n.substring(3).toUpperCase() : n.startsWith("is") ? n.substring(2).toUpperCase() : null;
		keyColumns();
		return col != null && (columns.contains(col) || col.equals("OBJECT") && columns.contains("OBJECTKEY")) ? col : null;
	}

	private void put(Map<String, Object> values, String col, Object value) {
		if (!col.equals("OBJECT")) {
			values.put(col, value instanceof java.util.Date && !(value instanceof Timestamp) && !(value instanceof java.sql.Date)
					? new Timestamp(((java.util.Date) value).getTime()) : value);
		} else if (value == null) {
			values.put("OBJECTTYPE", null);
			values.put("OBJECTLIB", null);
			values.put("OBJECTKEY", null);
		} else {
			Manager<?>.Row row = (Manager<?>.Row) Proxy.getInvocationHandler(value);
			StringBuilder key = new StringBuilder();
			for (Object k : row.key) {
				key.append(key.length() == 0 ? "" : "|").append(k);
			}
			values.put("OBJECTTYPE", row.manager().type.getName());
			values.put("OBJECTLIB", row.manager().db.getLibrary());
			values.put("OBJECTKEY", key.toString());
		}
	}

	private static boolean isValue(Object o) {
		return o instanceof String || o instanceof Number || o instanceof Boolean;
	}

	private static Object property(Object bean, String column) throws Exception {
		for (Method m : bean.getClass().getMethods()) {
			if (m.getParameterCount() == 0 && m.getName().equalsIgnoreCase("get" + column)) {
				return m.invoke(bean);
			}
		}
		throw new IllegalArgumentException(bean.getClass().getSimpleName() + " has no key property " + column);
	}

	private static void bind(PreparedStatement ps, Object[] params) throws SQLException {
		for (int i = 0; i < params.length; i++) {
			ps.setObject(i + 1, params[i]);
		}
	}

	/** H2's "value too long" becomes the DataTruncation DB2's driver throws. */
	private static int execute(PreparedStatement ps) throws SQLException {
		try {
			return ps.executeUpdate();
		} catch (SQLException e) {
			if ("22001".equals(e.getSQLState())) {
				DataTruncation t = new DataTruncation(-1, true, false, -1, -1);
				t.initCause(e);
				throw t;
			}
			throw e;
		}
	}

	static Object convert(Object v, Class<?> t) throws SQLException {
		if (v == null) {
			return !t.isPrimitive() ? null : t == boolean.class ? Boolean.FALSE : convert(0, t);
		}
		if (t == String.class) {
			return v.toString();
		}
		if (t == boolean.class || t == Boolean.class) {
			return v instanceof Boolean ? v : v instanceof Number ? ((Number) v).intValue() != 0 : "J".equals(v) || "1".equals(v) || "true".equals(v);
		}
		Number n = v instanceof Number ? (Number) v : v instanceof String && ((String) v).trim().length() > 0 && Number.class.isAssignableFrom(box(t)) ? new BigDecimal(((String) v).trim()) : null;
		if (t == int.class || t == Integer.class) return n.intValue();
		if (t == long.class || t == Long.class) return n.longValue();
		if (t == double.class || t == Double.class) return n.doubleValue();
		if (t == BigDecimal.class) return new BigDecimal(n.toString());
		if (t == Timestamp.class && v instanceof java.util.Date && !(v instanceof Timestamp)) return new Timestamp(((java.util.Date) v).getTime());
		return v;
	}

	private static Class<?> box(Class<?> t) {
		return t == int.class ? Integer.class : t == long.class ? Long.class : t == double.class ? Double.class : t;
	}

	/** One row: a proxy's handler holds its key. */
	class Row implements InvocationHandler {

		private Object[] key;

		Row(Object[] key) {
			this.key = key;
		}

		Manager<T> manager() {
			return Manager.this;
		}

		@Override
		public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
			String n = m.getName();
			int argc = args == null ? 0 : args.length;
			if (n.equals("equals")) {
				return args[0] != null && Proxy.isProxyClass(args[0].getClass()) && Proxy.getInvocationHandler(args[0]) instanceof Manager.Row
						&& ((Manager<?>.Row) Proxy.getInvocationHandler(args[0])).manager().table.equals(table)
						&& Arrays.equals(((Manager<?>.Row) Proxy.getInvocationHandler(args[0])).key, key);
			}
			if (n.equals("hashCode")) return table.hashCode() * 31 + Arrays.hashCode(key);
			if (n.equals("toString")) return table + Arrays.toString(key);
			if (n.equals("delete")) {
				update("DELETE FROM " + table + " WHERE " + keyFilter(), key);
				return null;
			}
			if (n.equals("update") && argc == 1) {
				write(args[0]);
				return null;
			}
			if (n.endsWith("DataBean") && argc == 0) {
				return read(m.getReturnType());
			}
			if (n.startsWith("get") && n.endsWith("Collection") && argc == 1) {
				return children((Class<?>) ((ParameterizedType) m.getGenericReturnType()).getActualTypeArguments()[0], (Query) args[0]);
			}
			String col = column(m);
			if (col == null) {
				throw new UnsupportedOperationException(table + " has no column for " + n);
			}
			if (argc == 0) {
				Map<String, Object> row = row();
				return col.equals("OBJECT") ? object(row) : convert(row.get(col), m.getReturnType());
			}
			Map<String, Object> values = new LinkedHashMap<String, Object>();
			put(values, col, args[0]);
			set(values);
			return null;
		}

		private Map<String, Object> row() throws Exception {
			try (Connection con = db.getConnection(); PreparedStatement ps = con.prepareStatement("SELECT * FROM " + table + " WHERE " + keyFilter())) {
				bind(ps, key);
				try (ResultSet rs = ps.executeQuery()) {
					if (!rs.next()) {
						throw new SQLException(table + Arrays.toString(key) + " not found");
					}
					Map<String, Object> row = new LinkedHashMap<String, Object>();
					for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
						Object v = rs.getObject(i);
						row.put(rs.getMetaData().getColumnName(i), v instanceof Blob ? ((Blob) v).getBytes(1, (int) ((Blob) v).length()) : v);
					}
					return row;
				}
			}
		}

		private Object object(Map<String, Object> row) throws Exception {
			if (row.get("OBJECTKEY") == null) {
				return null;
			}
			Class<?> t = Class.forName((String) row.get("OBJECTTYPE"));
			Manager<?> other = new Manager<Object>((Class<Object>) t, new DBData(null, db.getSystem(), (String) row.get("OBJECTLIB"), db.getUser(), db.getPassword()));
			other.keyColumns();
			String[] parts = ((String) row.get("OBJECTKEY")).split("\\|", -1);
			List<?> found = other.select(other.keyFilter(), parts, null, 0);
			return found.isEmpty() ? null : found.get(0);
		}

		private Object read(Class<?> beanType) throws Exception {
			Map<String, Object> row = row();
			Object bean = beanType.getConstructor().newInstance();
			for (Method s : beanType.getMethods()) {
				String col = s.getName().startsWith("set") && s.getParameterCount() == 1 ? column(s) : null;
				if (col != null) {
					s.invoke(bean, col.equals("OBJECT") ? object(row) : convert(row.get(col), s.getParameterTypes()[0]));
				}
			}
			return bean;
		}

		private void write(Object bean) throws Exception {
			Map<String, Object> values = new LinkedHashMap<String, Object>();
			for (Method g : bean.getClass().getMethods()) {
				String col = g.getParameterCount() == 0 && !g.getName().equals("getClass") ? column(g) : null;
				if (col != null) {
					put(values, col, g.invoke(bean));
				}
			}
			set(values);
		}

		private void set(Map<String, Object> values) throws Exception {
			if (values.isEmpty()) {
				return;
			}
			StringBuilder sql = new StringBuilder();
			for (String col : values.keySet()) {
				sql.append(sql.length() == 0 ? "" : ",").append(col).append("=?");
			}
			Object[] params = Arrays.copyOf(values.values().toArray(), values.size() + key.length);
			System.arraycopy(key, 0, params, values.size(), key.length);
			update("UPDATE " + table + " SET " + sql + " WHERE " + keyFilter(), params);
			for (int i = 0; i < keyColumns.length; i++) {
				if (values.containsKey(keyColumns[i])) {
					key[i] = values.get(keyColumns[i]);
				}
			}
		}

		private void update(String sql, Object[] params) throws Exception {
			try (Connection con = db.getConnection(); PreparedStatement ps = con.prepareStatement(sql)) {
				bind(ps, params);
				execute(ps);
			}
		}

		private List<?> children(Class<?> childType, Query query) throws Exception {
			Manager<?> child = new Manager<Object>((Class<Object>) childType, db);
			child.keyColumns();
			StringBuilder filter = new StringBuilder();
			List<Object> params = new ArrayList<Object>();
			for (int i = 0; i < keyColumns.length; i++) {
				if (child.columns.contains(keyColumns[i])) {
					filter.append(filter.length() == 0 ? "" : " AND ").append(keyColumns[i]).append("=?");
					params.add(key[i]);
				}
			}
			if (query.filter != null) {
				filter.append(" AND (").append(query.filter).append(")");
			}
			return child.select(filter.toString(), params.toArray(), query.orderBy, query.maxRows);
		}
	}
}
