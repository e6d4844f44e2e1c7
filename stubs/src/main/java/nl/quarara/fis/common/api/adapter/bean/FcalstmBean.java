// Stand-in for the maker's FIS library: one row (key and description) of an FCALSTM read.
package nl.quarara.fis.common.api.adapter.bean;

import java.io.Serializable;

import nl.quarara.fis.common.api.FCALSTMAPI;

public class FcalstmBean implements Serializable
{
	private final String key;
	private final String oms;

	public FcalstmBean(FCALSTMAPI api, int index)
	{
		key = api.getPO_KEY(index);
		oms = api.getPO_OMS(index);
	}

	public String getPO_KEY() { return key; }
	public String getPO_OMS() { return oms; }
}
