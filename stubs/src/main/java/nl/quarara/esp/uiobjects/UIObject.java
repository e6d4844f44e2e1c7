// Stand-in for the maker's ESP framework: the common object of the in-memory UI tree (no HTML):
// name, attributes, children, and the reading of a screen layout string.
package nl.quarara.esp.uiobjects;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nl.quarara.esp.dataobject.DataObject;

public class UIObject implements Serializable {

	private static final long serialVersionUID = 1L;

	protected String name;
	protected final Map<String, String> attributes = new LinkedHashMap<String, String>();
	protected final List<UIObject> children = new ArrayList<UIObject>();
	protected UIObject parentObject;
	private boolean modified;

	public UIObject() {
	}

	public UIObject(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getAttribute(String key) {
		return attributes.get(key);
	}

	public void setAttribute(String key, String value) {
		attributes.put(key, value);
	}

	public String getLabel() {
		return getAttribute("label");
	}

	public void setLabel(String label) {
		setAttribute("label", label);
	}

	public void setWidth(String width) {
		setAttribute("width", width);
	}

	public void setLabelWidth(int width) {
		setAttribute("labelwidth", String.valueOf(width));
	}

	public void add(UIObject uiObject) {
		addUIObject(uiObject);
	}

	public void addUIObject(UIObject uiObject) {
		uiObject.parentObject = this;
		children.add(uiObject);
	}

	public void removeUIObject(UIObject uiObject) {
		children.remove(uiObject);
	}

	public List<UIObject> getUIObjects() {
		return children;
	}

	/** The children of the given type, with deep also their descendants. */
	@SuppressWarnings("unchecked")
	public <T> List<T> getUIObjects(Class<T> type, boolean deep) {
		List<T> list = new ArrayList<T>();
		for (UIObject child : children) {
			if (type.isInstance(child))
				list.add((T) child);
			if (deep)
				list.addAll(child.getUIObjects(type, true));
		}
		return list;
	}

	/** The descendant with the given name, or null. */
	public UIObject getUIObject(String childName) {
		for (UIObject child : children) {
			UIObject found = childName.equals(child.name) ? child : child.getUIObject(childName);
			if (found != null)
				return found;
		}
		return null;
	}

	public void replaceUIObject(UIObject old, UIObject replacement) {
		int i = children.indexOf(old);
		if (i >= 0) {
			replacement.parentObject = this;
			children.set(i, replacement);
			setModified();
		} else
			for (UIObject child : children)
				child.replaceUIObject(old, replacement);
	}

	public void setModified() {
		modified = true;
	}

	public boolean isModified() {
		return modified;
	}

	/** The page this object is shown on: its nearest DataObject ancestor. */
	public DataObject getDataObject() {
		UIObject o = this;
		while (o != null && !(o instanceof DataObject))
			o = o.parentObject;
		return (DataObject) o;
	}

	/**
	 * Applies a screen layout string: "width:W;height:H;<--||" then entries
	 * name=X,key='value',...; where "name=$c(" or "$c(" opens a container whose own attributes
	 * follow its closing "),". Each named descendant gets the attributes (and "panel", the
	 * container it sits in); names the screen does not hold are skipped.
	 */
	public void applyLayout(String layout) {
		int start = layout.indexOf("<--||");
		for (String size : layout.substring(0, start).split(";"))
			if (size.contains(":"))
				setAttribute(size.substring(0, size.indexOf(':')), size.substring(size.indexOf(':') + 1));
		String s = layout.substring(start + 5);
		Deque<String> containers = new ArrayDeque<String>();
		String target = null;
		int i = 0;
		while (i < s.length()) {
			char c = s.charAt(i);
			if (c == ';' || c == ',') {
				i++;
			} else if (c == ')') {
				target = containers.pop();
				i++;
			} else if (s.startsWith("name=", i) || c == '$') {
				if (c != '$')
					i += 5;
				int end = i;
				while (end < s.length() && ",;(".indexOf(s.charAt(end)) < 0)
					end++;
				target = s.substring(i, end);
				i = end;
				if (i < s.length() && s.charAt(i) == '(') {
					containers.push(target);
					i++;
				} else
					layoutAttribute(target, "panel", containers.peek());
			} else {
				int eq = s.indexOf("='", i);
				int close = eq < 0 ? -1 : s.indexOf('\'', eq + 2);
				if (close < 0)
					break;
				layoutAttribute(target, s.substring(i, eq).trim(), s.substring(eq + 2, close));
				i = close + 1;
			}
		}
	}

	private void layoutAttribute(String target, String key, String value) {
		UIObject o = target == null ? null : getUIObject(target);
		if (o != null && value != null)
			o.setAttribute(key, value);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + " " + name + " " + attributes;
	}
}
