package nl.braravel.fak.api;

/**
 * Een programma van FAK: parameters zetten, aanroepen, de returncode lezen.
 */
public interface FAKAPI
{
	String getReturnCode() throws Exception;

	void invoke() throws Exception;
}
