/*
 * Maps one row of the LAYOUT table defined in PersistenceMetaDataSet; slot n of the type, name and
 * length accessors describes the same column, and with no indexed accessor, code that walks the
 * columns must call each numbered method.
 */
package nl.quarara.spoolfilemanager.db;

import nl.quarara.jsql.BusinessObject;

/**
 * A report layout (table LAYOUT): its document type and nine columns, each with a column type,
 * a name and a length.
 */
public interface Layout extends BusinessObject {

	/**
	 * The key column NAME, at most 30 characters; there is no setter, so a layout's name cannot
	 * change through this interface.
	 */
	String getName() throws Exception;
	/**
	 * DOCTTYPE holds up to 20 characters; ColumnEnum.getCollection turns a document type such as
	 * INVOICE into the column types allowed for it.
	 */
	String getDocTType() throws Exception;
	void setDocTType(String docTType) throws Exception;
	/**
	 * COLUMNn is a nullable VARCHAR(30) in the table, so an unused slot may hold no type.
	 */
	String getColumn1() throws Exception;
	String getColumn2() throws Exception;
	String getColumn3() throws Exception;
	String getColumn4() throws Exception;
	String getColumn5() throws Exception;
	String getColumn6() throws Exception;
	String getColumn7() throws Exception;
	String getColumn8() throws Exception;
	String getColumn9() throws Exception;
	/**
	 * Each setter changes one field only; nothing here keeps a slot's type, name and length in
	 * step.
	 */
	void setColumn1(String column) throws Exception;
	void setColumn2(String column) throws Exception;
	void setColumn3(String column) throws Exception;
	void setColumn4(String column) throws Exception;
	void setColumn5(String column) throws Exception;
	void setColumn6(String column) throws Exception;
	void setColumn7(String column) throws Exception;
	void setColumn8(String column) throws Exception;
	void setColumn9(String column) throws Exception;
	/**
	 * COLUMNNAMEn is a nullable VARCHAR(50) in the table.
	 */
	String getColumnName1() throws Exception;
	String getColumnName2() throws Exception;
	String getColumnName3() throws Exception;
	String getColumnName4() throws Exception;
	String getColumnName5() throws Exception;
	String getColumnName6() throws Exception;
	String getColumnName7() throws Exception;
	String getColumnName8() throws Exception;
	String getColumnName9() throws Exception;
	void setColumnName1(String name) throws Exception;
	void setColumnName2(String name) throws Exception;
	void setColumnName3(String name) throws Exception;
	void setColumnName4(String name) throws Exception;
	void setColumnName5(String name) throws Exception;
	void setColumnName6(String name) throws Exception;
	void setColumnName7(String name) throws Exception;
	void setColumnName8(String name) throws Exception;
	void setColumnName9(String name) throws Exception;
	/**
	 * COLUMNLENGTHn is INT DEFAULT 0 NOT NULL, which fits the int return type: a slot never given
	 * a length reads 0.
	 */
	int getColumnLength1() throws Exception;
	int getColumnLength2() throws Exception;
	int getColumnLength3() throws Exception;
	int getColumnLength4() throws Exception;
	int getColumnLength5() throws Exception;
	int getColumnLength6() throws Exception;
	int getColumnLength7() throws Exception;
	int getColumnLength8() throws Exception;
	int getColumnLength9() throws Exception;
	void setColumnLength1(int length) throws Exception;
	void setColumnLength2(int length) throws Exception;
	void setColumnLength3(int length) throws Exception;
	void setColumnLength4(int length) throws Exception;
	void setColumnLength5(int length) throws Exception;
	void setColumnLength6(int length) throws Exception;
	void setColumnLength7(int length) throws Exception;
	void setColumnLength8(int length) throws Exception;
	void setColumnLength9(int length) throws Exception;
}
