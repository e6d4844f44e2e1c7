/*
 * A bank-code reference field that looks up, validates and lists bank records through FCALSTMAPI
 * calls over an AS400 connection, taking company and office from an AdministrationProvider. The
 * constructor sets up the columns, length and type, then adds a validator that calls isValid and a
 * change listener that refreshes the description. Both single-record lookups fill the API call
 * through setParmsFCALSTMAPI, read with the "lees sleutel" command, and then run the same call
 * again with "close". getNextCollection pages through records for the search list and
 * createTableRow renders them. setSelectedObject writes a chosen record back while the
 * autoUpdateDescription flag holds off the listener.
 */
package nl.braravel.fak.uiobjects.referencefields;

import com.ibm.as400.data.PcmlException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.util.helpers.Formathelper;
import nl.quarara.esp.event.EventListener;
import nl.quarara.esp.uiobjects.OutputField;
import nl.quarara.esp.uiobjects.TableHeader;
import nl.quarara.esp.uiobjects.TableHeaderField;
import nl.quarara.esp.uiobjects.TableRow;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.esp.uiobjects.UserMessageException;
import nl.quarara.fis.common.api.APIHelper;
import nl.quarara.fis.common.api.FCALSTMAPI;
import nl.quarara.fis.common.api.adapter.bean.FcalstmBean;
import nl.quarara.fis.common.uiobjects.FISReferenceField;
import nl.quarara.fis.common.util.AdministrationProvider;
import nl.quarara.fis.common.util.AdministrationProviderImpl;
import nl.quarara.vegas.input.Validator;

/**
 * Banknummers.
 * 
 */
public class BankCodeReferenceField extends FISReferenceField
{
	/**
	 * Whether a change of value updates the description.
	 */
	private boolean autoUpdateDescription = true;
	/**
	 * Provides company, office and bookyear.
	 */
	private AdministrationProvider administrationProvider;

	/**
	 * 
	 * Construct bank ReferenceField for given {@code company}, {@code office} and {@code bookyear}.
	 * 
	 * @param name name
	 * @param company company
	 * @param office office
	 * @param bookyear bookyear
	 * @throws Exception Exception
	 */
	public BankCodeReferenceField(String name, BigDecimal company, BigDecimal office, BigDecimal bookyear) throws Exception
	{
		// Wraps the three numbers in an AdministrationProviderImpl so both constructors share one
		// setup path.
		this(name, new AdministrationProviderImpl(company, office, bookyear));
	}

	/**
	 * Construct a BankCodeReferenceField
	 *
	 * @param name name
	 * @param adminProvider adminProvider
	 * @throws Exception Exception
	 */
	public BankCodeReferenceField(String name, AdministrationProvider adminProvider) throws Exception
	{
		super(name, new String[]
		{
				"code", "name"
		}, new String[]
		{
				"bankkode", "omschrijving"
		});
		setPositionFields(new String[]
		{
			"code"
		});
		setSearchFields(new String[]
		{
			"name"
		});
		// The display width is 4 but input stops at 3 characters; the exact-search branch of
		// getNextCollection also cuts its filter to 3 characters.
		setLength(4);
		setMaxLength(3);
		setDescriptionLength("30");
		setType("number");
		setAutocompleteDisabled();

		// getCompany, getOffice and getBookyear all delegate to this provider, so every API call
		// below depends on it being set.
		administrationProvider = adminProvider;
		addValidator(new Validator()
		{

			/**
			 * Method validate.
			 * 
			 * @param value
			 * @param name
			 * @throws Exception
			 * 
			 * @see nl.quarara.vegas.input.Validator#validate(String, String)
			 */
			@Override
			public void validate(String value, String name) throws Exception
			{
				// The value string is only checked for null here; the lookup itself uses the
				// field's current value through setParmsFCALSTMAPI, and a successful lookup also
				// sets the description.
				if (!BankCodeReferenceField.this.isValid(value))
				{
					throw new UserMessageException("msg-no-valid-record");
				}
			}
		});

		/* Bij wijzigen van bankcode alle gevens opvragen m.b.t. deze waarde. */
		addOnChangeListener(new EventListener()
		{

			@Override
			public void event(UIObject uiObject, String eventType) throws Exception
			{

				// Returns early while setSelectedObject is assigning a value, or whenever the
				// showdesc attribute is "false" in any letter case.
				if (!autoUpdateDescription || "false".equalsIgnoreCase(getAttribute("showdesc")))
				{
					return;
				}

				// A null or whitespace-only value clears the description without calling the API.
				if ((getValue() == null) || (getValue().trim().length() == 0))
				{

					setDescription("");
				} else
				{
					FCALSTMAPI fcalstmapi = new FCALSTMAPI(BillingConnectionHelper.getAS400Connection());
					setParmsFCALSTMAPI(fcalstmapi);
					APIHelper.execute(fcalstmapi);
					setDescription(fcalstmapi.getPO_OMS(0));
					// The same API object is run a second time with the "close" command after the
					// description has been read.
					fcalstmapi.setPI_STK("close");
					APIHelper.execute(fcalstmapi);
				}

			}
		});
	}

	/**
	 * Method isValid.
	 * 
	 * @param previousObject
	 * @return boolean
	 * @throws Exception
	 */
	public boolean isValid(Object previousObject) throws Exception
	{
		if (previousObject == null)
		{
			return false;
		}
		FCALSTMAPI fcalstmapi = new FCALSTMAPI(BillingConnectionHelper.getAS400Connection());
		setParmsFCALSTMAPI(fcalstmapi);
		APIHelper.execute(fcalstmapi);
		// A return code of "N" marks the key as unknown, so the field is invalid and the
		// description is left as it was.
		if (fcalstmapi.getPF_RTC().equalsIgnoreCase("N"))
		{
			return false;
		}
		setDescription(fcalstmapi.getPO_OMS(0));
		fcalstmapi.setPI_STK("close");
		APIHelper.execute(fcalstmapi);

		return true;
	}

	/**
	 * Method setParmsFCALSTMAPI.
	 * 
	 * @param fcalstmapi
	 * @throws PcmlException
	 * @throws Exception
	 */
	private void setParmsFCALSTMAPI(FCALSTMAPI fcalstmapi) throws PcmlException, Exception
	{
		fcalstmapi.setPI_BEDRIJF(this.getCompany());
		fcalstmapi.setPI_VESTIG(this.getOffice());
		fcalstmapi.setPI_BOEKJR(new BigDecimal(0));
		fcalstmapi.setPI_TESTAUT("N");
		// Bank type "3" is the same prefix that createTableRow and setSelectedObject expect as the
		// first character of PO_KEY.
		fcalstmapi.setPI_BANKSRT("3");

		fcalstmapi.setPI_BANKID(this.getValue());

		fcalstmapi.setPI_GEGSRT("BK");
		fcalstmapi.setPI_STK("lees sleutel");
	}

	@Override
	protected Collection getNextCollection(Object previousObject, String filter, String fieldName, boolean exact, int max) throws Exception
	{
		Collection<FcalstmBean> list = new ArrayList<FcalstmBean>();
		FCALSTMAPI fcalstmapi = new FCALSTMAPI(BillingConnectionHelper.getAS400Connection());
		fcalstmapi.setPI_BEDRIJF(this.getCompany());
		fcalstmapi.setPI_VESTIG(this.getOffice());
		fcalstmapi.setPI_BOEKJR(new BigDecimal(0));
		fcalstmapi.setPI_GEGSRT("BK");
		fcalstmapi.setPI_TESTAUT("N");
		fcalstmapi.setPI_BANKSRT("3");
		fcalstmapi.setPI_COUNT(new BigDecimal(max));

		// For a non-exact search, the trimmed filter is capped at 20 characters and sent as search
		// text; a 25-character filter keeps only its first 20.
		if (!exact && (filter != null) && (filter.trim().length() > 0))
		{
			filter = filter.trim();
			if (filter.length() > 20)
			{
				filter = filter.substring(0, 20);
			}
			fcalstmapi.setPI_ZOEK(filter);
		}

		if ((exact && (filter != null) && (filter.trim().length() > 0) || (previousObject != null)))
		{
			if (previousObject != null)
			{
				fcalstmapi.setPI_BANKSRT("3");
				// PO_KEY begins with the one-character bank type, so substring(1) yields the bank
				// id, for example "3012" gives "012". Reading continues after that record.
				fcalstmapi.setPI_BANKID(((FcalstmBean) previousObject).getPO_KEY().substring(1));
				fcalstmapi.setPI_STK("lees volgende");
				APIHelper.execute(fcalstmapi);
			} else
			{

				// An exact search uses at most the first 3 characters of the trimmed filter as the
				// bank id to start from.
				filter = filter.trim();
				if (filter.length() > 3)
				{
					filter = filter.substring(0, 3);
				}

				fcalstmapi.setPI_BANKSRT("3");
				fcalstmapi.setPI_BANKID(filter);
				fcalstmapi.setPI_STK("lees eerste");
				APIHelper.execute(fcalstmapi);
			}
		} else
		{
			// With neither a previous record nor an exact filter, reading starts from the first
			// record.
			fcalstmapi.setPI_STK("lees eerste");
			APIHelper.execute(fcalstmapi);

		}

		// Every later call in the loop fetches the next block with the "lees" command.
		fcalstmapi.setPI_STK("lees");
		while (list.size() < max)
		{
			// Each call reports PF_AANTREC records, and the whole block is added. The loop stops
			// on return code "E", on an empty block, or once the list has reached max.
			handleReturnCodeAfterExecution(fcalstmapi);
			int aantal = fcalstmapi.getPF_AANTREC().intValue();
			for (int i = 0; i < aantal; i++)
			{
				list.add(new FcalstmBean(fcalstmapi, i));
			}
			if ("E".equals(fcalstmapi.getPF_RTC()) || list.size() >= max || aantal == 0 || aantal < fcalstmapi.getPF_AANTREC().intValue())
			{
				break;
			} else
			{
				APIHelper.execute(fcalstmapi);
			}

		}
		return list;
	}

	/**
	 * Two fields defined; bankcode description
	 * 
	 */
	@Override
	protected TableHeader createTableHeader() throws Exception
	{
		TableHeader header = new TableHeader();
		header.add(new TableHeaderField("bankkode", "number", 60));
		header.add(new TableHeaderField("omschrijving", "text", 250));
		return header;
	}

	/**
	 * These columns are in the same order as defined during setup.
	 * 
	 */
	@Override
	protected TableRow createTableRow(Object object) throws Exception
	{
		FcalstmBean fcalstmBean = (FcalstmBean) object;
		TableRow row = new TableRow();

		// Only keys with the type prefix "3" produce cells; any other record gives an empty row.
		if ("3".equals(fcalstmBean.getPO_KEY().substring(0, 1)))
		{
			OutputField bankkode = new OutputField(fcalstmBean.getPO_KEY().substring(1));
			bankkode.setType("decimal");
			row.add(bankkode);

			OutputField omschrijving = new OutputField(fcalstmBean.getPO_OMS());

			row.add(omschrijving);

		}
		return row;
	}

	@Override
	protected void setSelectedObject(Object previousObject) throws Exception
	{
		FcalstmBean fcalstmBean = (FcalstmBean) previousObject;
		// While the flag is false, the change listener returns at once, so the trimmed description
		// taken from the bean is not replaced by a new lookup.
		autoUpdateDescription = false;
		setValue(fcalstmBean.getPO_KEY().substring(1));
		setDescription(fcalstmBean.getPO_OMS().trim());
		autoUpdateDescription = true;
	}

	@Override
	protected BigDecimal getBookyear() throws Exception
	{
		return administrationProvider.getBookyear();
	}

	@Override
	protected BigDecimal getCompany() throws Exception
	{
		return administrationProvider.getCompany();
	}

	@Override
	protected BigDecimal getOffice() throws Exception
	{
		return administrationProvider.getOffice();
	}

	/**
	 * bankcode formatteren.
	 */
	@Override
	public void setValueAsString(String value)
	{
		if (value != null)
		{
			if (value.trim().length() > 0)
			{

				// Integer.parseInt on the trimmed text throws NumberFormatException for
				// non-numeric input. A valid number is reformatted with the pattern "00".
				String newNumber = Formathelper.getFormattedNumber("00", Integer.parseInt(value.trim()));
				super.setValueAsString(newNumber);
			} else
			{
				// Blank input is stored as an empty string, while a null value leaves the field
				// unchanged.
				super.setValueAsString("");
			}
		}
	}
}
