// Stand-in for the maker's ORM "jsql": the base of every business-object interface; the generic
// Manager serves them all.
package nl.quarara.jsql;

public interface BusinessObject {

	void delete() throws Exception;
}
