/*
 * Combo box listing the sticky attachments, each keyed by its index and shown by its name, behind
 * a leading "0" entry that shows none and is also the default. While options are added, each
 * nonzero key is looked up first, and any option whose number parsing or lookup throws is left
 * out.
 */
package nl.braravel.billing.uiobjects.combobox.gebruiksgroep;

import nl.braravel.billing.db.StickyAttachment;
import nl.braravel.billing.db.StickyAttachmentManagerFactory;
import nl.braravel.billing.dbhelpers.StickyAttachmentHelper;
import nl.braravel.billing.uiobjects.BillingComboBox;
import nl.quarara.esp.uiobjects.ComboBox;
import nl.quarara.esp.uiobjects.Option;
import nl.quarara.jeelog.Log;

public class StickyAttachmentComboBox extends BillingComboBox {

	public StickyAttachmentComboBox(String key) throws Exception {
		super(key, getOptionValuePair(), "0");
		this.setWidth("260");
	}
	
	/**
	 * Row 0 is the fixed none entry, so the array holds one more row than the collection, and
	 * attachment j lands in row j+1.
	 */
	private static String[][] getOptionValuePair() throws Exception {
		Object[] coll = StickyAttachmentHelper.getStickyAttachmentCollection().toArray();
		int i = (coll == null ? 0 : coll.length);
		String[][] array = new String[i+1][2];
		
		array[0][0] = "0";
		array[0][1] = "&lt;geen&gt;";
		for (int j = 0; j < coll.length; j++) {
			StickyAttachment bp = (StickyAttachment) coll[j];
			array[j+1][0] = String.valueOf(bp.getIndex());
			array[j+1][1] = bp.getNaam();
		}
		
		return array;
	}
	
	@Override
	public ComboBox addOption(Option option, boolean selected) {
		try {
			int key = Integer.parseInt(option.getValue());
			
			// lookup fails for an unknown attachment, in which case the option is skipped
			if (key > 0) {
				StickyAttachmentManagerFactory.getInstance().findByPrimaryKey(key);
			}
			
			return super.addOption(option, selected);
		} catch (Exception e) {
			Log.debug(e.getMessage());
		}
		return this;
	}

}
