package nl.braravel.billing.util.datasources;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import com.ibm.as400.access.AS400;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.quarara.esp.util.MethodInvoker;

/**
 * Basis van de gegevensbronnen van afdrukken: waarden van het hoofdobject op propertynaam, en de rijen
 * van een pad (bijvoorbeeld "factuurregels"): hasNext(pad) gaat naar de volgende rij, waarna
 * getValue("pad.property") die rij leest.
 */
public class BillingReportDataSource {

	private final Object object;
	private final HashMap<String, Iterator<?>> iterators = new HashMap<String, Iterator<?>>();
	private final HashMap<String, Object> rows = new HashMap<String, Object>();

	public BillingReportDataSource(Object object) {
		this.object = object;
	}

	/** De eerste aanroep haalt de rijen op (getValue(hoofdobject, pad)); na de laatste begint het pad opnieuw. */
	public boolean hasNext(String path) throws Exception {
		Iterator<?> iterator = iterators.get(path);
		if (iterator == null) {
			iterator = ((Collection<?>) getValue(object, path)).iterator();
			iterators.put(path, iterator);
		}
		if (iterator.hasNext()) {
			rows.put(path, iterator.next());
			return true;
		}
		iterators.remove(path);
		rows.remove(path);
		return false;
	}

	public Object getValue(String key) throws Exception {
		int dot = key.indexOf('.');
		if (dot > 0 && rows.containsKey(key.substring(0, dot))) {
			return getValue(rows.get(key.substring(0, dot)), key.substring(dot + 1));
		}
		return getValue(object, key);
	}

	public Object getValue(Object object, String key) throws Exception {
		return MethodInvoker.invokeGetter(object, key);
	}

	AS400 getAS400Connection() throws Exception {
		return BillingConnectionHelper.getAS400Connection();
	}
}
