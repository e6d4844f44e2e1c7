/*
 * Database manager that decides whether a schema conversion is needed and, after it, runs one-off
 * data migrations on the IBM i system. skipConversion compares the stored version with the
 * required one as plain strings. finalize then drops the pooled connections and signs on with the
 * configured credentials. Next it grants public authority on the schema library and its objects
 * and sets the journal to manage its receivers. Finally it runs the migration blocks chosen by the
 * stored version, ending the sign-on in a finally block.
 */
package nl.quarara.spoolfilemanager.db;

import com.ibm.as400.access.IFSFile;
import com.ibm.as400.access.IFSFileInputStream;
import com.ibm.as400.access.IFSFileOutputStream;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import nl.quarara.jeelog.Log;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.jsql.sql.DBConnection;
import nl.quarara.jsql.sql.DBConnectionPool;
import nl.quarara.jsql.sql.DBManager;
import nl.quarara.jsql.sql.PersistenceMetaData;
import nl.quarara.spoolfilemanager.BatchJobHelper;
import nl.quarara.spoolfilemanager.Constants;
import nl.quarara.spoolfilemanager.SfmDBConfig;
import nl.quarara.spoolfilemanager.conversion.SpooledFileDataHelper;
import nl.quarara.spoolfilemanager.helpers.DBPropertiesHelper;
import nl.quarara.spoolfilemanager.helpers.LoginHelper;
import nl.quarara.spoolfilemanager.language.LanguageHelper;
import nl.quarara.util.AS400Enhanced;

public class ApplicationDBManager extends DBManager {

    /**
     * Message key looked up through LanguageHelper for the error raised when the stored database
     * version is newer than this application.
     */
    private static final String NEW_VERSION = "install_new_version";

    public ApplicationDBManager() {
    }

    @Override
    protected boolean skipConversion(DBConnectionPool pool) throws Exception {
        String dataVersion = getCurrentDataBaseVersion();

        Log.warn("\n\n\n\n");
        Log.warn("***********************************");
        Log.warn("* D A T A B A S E - M A N A G E R *");
        Log.warn("***********************************");
        Log.warn("Current database version: " + dataVersion);
        Log.warn("Required database version: " + getNewDataBaseVersion());

        // String comparison, not numeric: against "2021.01.002", a stored "2020.04" sorts lower so
        // conversion runs (false), while "2021.01.002" or "2022.01" skip it; a null version always
        // forces conversion.
        if (dataVersion == null || getNewDataBaseVersion().compareTo(dataVersion) > 0) {
            return false;
        }

        return true;
    }

    /**
     * The required version, checked in skipConversion and getDataBaseVersion.
     */
    @Override
    protected String getNewDataBaseVersion() {
        return "2021.01.002";
    }

    /*
     * Fails when the database is newer than this application supports.
     */
    private String getDataBaseVersion(DBConnectionPool pConnectionPool) throws Exception {
        String version;
        // The borrowed connection goes back to the pool in the finally block even when the version
        // check throws.
        DBConnection lCon = pConnectionPool.getConnection();

        try {
            version = getCurrentDataBaseVersion();

            // A missing version or the literal text "null" in any letter case passes; only a
            // version sorting after the required one throws, e.g. "2022.01" against "2021.01.002".
            if (version != null && !version.toLowerCase().equals("null") && getNewDataBaseVersion().compareTo(version) < 0) {
                throw new Exception(LanguageHelper.getString(NEW_VERSION, Locale.getDefault()));
            }
        } finally {
            pConnectionPool.returnConnection(lCon);
        }

        return version;
    }

    @Override
    protected void postConvert(DBConnectionPool pool) throws Exception {
    }

    @Override
    protected void finalize(DBConnectionPool pool) throws Exception {
        pool.disconnectAll();
        final String dbApplicationVersion = getDBApplicationVersion();

        // User-defined data is converted only when the recorded application version sorts before
        // 2009.02; a null version skips this.
        if (dbApplicationVersion != null && dbApplicationVersion.compareTo("2009.02") < 0) {
            SpooledFileDataHelper.convertUserDefinedData();
        }

        // The host is taken from the database URL, so the sign-on reaches the same system that
        // holds the schema.
        String system = DBPropertiesHelper.extractSystemFromURL(SfmDBConfig.getURL());
        String user = SfmDBConfig.getUser();
        String password = SfmDBConfig.getPassword();

        LoginHelper loginhelper = new LoginHelper(system, user, password);
        loginhelper.login();

        try {
            // Gives *PUBLIC *USE on the schema library, then *CHANGE on every object in it; the
            // first result line of each command is logged.
            String command = "GRTOBJAUT OBJ(" + pool.getSchema() + ") OBJTYPE(*LIB) USER(*PUBLIC) AUT(*USE)";
            Log.info(command);
            Log.info(BatchJobHelper.runCommand(loginhelper, command)[0]);
            command = "GRTOBJAUT OBJ(" + pool.getSchema() + "/*ALL) OBJTYPE(*ALL) USER(*PUBLIC) AUT(*CHANGE)";
            Log.info(command);
            Log.info(BatchJobHelper.runCommand(loginhelper, command)[0]);
            // Lets the system manage and delete the receivers of the schema's QSQJRN journal.
            command = "CHGJRN JRN(" + pool.getSchema() + "/QSQJRN) MNGRCV(*SYSTEM) DLTRCV(*YES)";
            Log.info(command);
            Log.info(BatchJobHelper.runCommand(loginhelper, command)[0]);

            // Throws here, before any migration runs, when the stored version is newer than this
            // application supports.
            String dataVersion = getDataBaseVersion(pool);

            // With no stored version there is nothing to migrate; the session is closed in the
            // finally block.
            if (dataVersion == null) {
                return;
            }

            AS400Enhanced as400 = loginhelper.getAs400();

            // Below 2011.02, each .pdf in the templates folder under the configured "folder"
            // property is registered through LetterPaperManagerFactory, one file at a time, so a
            // failure on one template does not stop the others.
            if (dataVersion.compareTo("2011.02") < 0) {
                IFSFile[] fileList = new IFSFile(as400, Constants.getProperties().getProperty("folder") + "/templates").listFiles();

                loginhelper.logout();

                for (int i = 0; i < fileList.length; i++) {
                    IFSFile lFile = fileList[i];

                    if (lFile.getName().endsWith(".pdf")) {
                        try {
                            LetterPaperManagerFactory.getInstance().create(lFile.getName());
                        } catch (Exception e) {
                            // Eat exception;
                        }
                    }
                }
            }

            // Below 2013.01, every DocumentLog is visited and its file moved to a name built from
            // ledger type, document type, company, partner, invoice and log timestamp; the URL on
            // the object changes only when the target already exists or the rename succeeds.
            if (dataVersion.compareTo("2013.01") < 0) {
                Iterator<?> iter = DocumentLogManagerFactory.getInstance().getCollection(QueryFactory.create(DocumentLog.class)).iterator();

                while (iter.hasNext()) {
                    DocumentLog documentLog = (DocumentLog) iter.next();

                    String url = documentLog.getUrl();
                    String path = url.substring(0, url.lastIndexOf("/"));
                    String fileName = url.substring(url.lastIndexOf("/") + 1);

                    Log.debug(path);
                    Log.debug(fileName);

                    Calendar cal = Calendar.getInstance();
                    cal.setTime(documentLog.getLogTime());

                    int hour = cal.get(Calendar.HOUR_OF_DAY);
                    int minute = cal.get(Calendar.MINUTE);
                    int second = cal.get(Calendar.SECOND);
                    int millies = cal.get(Calendar.MILLISECOND);

                    DecimalFormat nfm = new DecimalFormat("000");
                    DecimalFormat nfs = new DecimalFormat("00");

                    cal.setTime(documentLog.getLogDate());

                    int year = cal.get(Calendar.YEAR);
                    // Two-digit year, written unpadded: 2013 gives 13, 2009 gives 9.
                    year -= 2000;

                    int month = cal.get(Calendar.MONTH);
                    // Calendar months count from 0, so January becomes 1.
                    month++;

                    int day = cal.get(Calendar.DAY_OF_MONTH);

                    String ledgerType = documentLog.getLedgerType();
                    // Ledger type "2" or "C" gives Crediteur; any other value keeps Debiteur.
                    String typeDescription = "Debiteur";

                    if (ledgerType.equals("2") || ledgerType.equals("C")) {
                        typeDescription = "Crediteur";
                    }

                    // Example: a Crediteur log for company 1, partner 55, invoice 123, with year
                    // 2013, Calendar month 0, day 15 and time 9:05:07.042 gives
                    // Crediteur_<type>_1_55_123_130115_090507042, the type translated with the
                    // Dutch locale.
                    fileName = typeDescription + "_" + LanguageHelper.getString(documentLog.getDocumentType(), new Locale("nl")) + "_"
                            + documentLog.getCompanyId() + "_" + documentLog.getLedgerPartnerId() + "_" + documentLog.getInvoiceId() + "_"
                            + year + nfs.format(month) + nfs.format(day) + "_" + nfs.format(hour) + nfs.format(minute) + nfs.format(second) + nfm.format(millies);

                    String newUrl = path + "/" + fileName + ".pdf";

                    Log.debug(url);
                    Log.debug(newUrl);

                    IFSFile toFile = new IFSFile(as400, newUrl);

                    // When the target name already exists the record is only repointed, so files
                    // moved in an earlier run are not touched again.
                    if (toFile.exists()) {
                        documentLog.setUrl(newUrl);
                        continue;
                    }

                    IFSFile file = new IFSFile(as400, url);

                    // A missing source file leaves the record unchanged.
                    if (file.exists()) {
                        // A zip archive is recognised by the old name in the URL ("Factuur 123.zip"):
                        // its entries are written beside it, named after the invoice number.
                        if (url.endsWith("zip")) {
                            fileName = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));

                            String faktnr = fileName.substring(fileName.indexOf(" ") + 1);
                            ZipInputStream zis = new ZipInputStream(new IFSFileInputStream(as400, url));
                            try {
                                ZipEntry ze;

                                byte[] buffer = new byte[4096];

                                int bijlage = 0;

                                while ((ze = zis.getNextEntry()) != null) {
                                    Log.debug("Extracting: " + ze);
                                    String zipName;

                                    // The entry named like the archive becomes the original; every
                                    // other entry is numbered as an attachment in archive order
                                    // and keeps its own extension.
                                    if (ze.getName().equals(fileName + ".pdf")) {
                                        zipName = faktnr + "_Factuur_Origineel" + ".pdf";
                                    } else {
                                        bijlage++;
                                        String extension = ze.getName().substring(ze.getName().lastIndexOf("."));
                                        zipName = faktnr + "_Factuur_Bijlage_" + bijlage + extension;
                                    }

                                    // Each entry is copied in 4096-byte chunks to a new file
                                    // beside the archive.
                                    IFSFileOutputStream fos = new IFSFileOutputStream(as400, path + "/" + zipName);
                                    try {
                                        int numBytes;

                                        while ((numBytes = zis.read(buffer, 0, buffer.length)) != -1) {
                                            fos.write(buffer, 0, numBytes);
                                        }

                                        zis.closeEntry();
                                    } finally {
                                        fos.close();
                                    }
                                }
                            } finally {
                                zis.close();
                            }
                        } else {
                            // A URL already in the new form needs no rename.
                            if (newUrl.equals(url)) {
                                continue;
                            }

                            // The record is repointed only when the rename reports success.
                            boolean ok = file.renameTo(toFile);
                            Log.debug("" + ok);
                            if (ok) {
                                documentLog.setUrl(newUrl);
                            }
                        }
                    }
                }
            }
        } finally {
            loginhelper.logout();
        }
    }

    @Override
    public PersistenceMetaData[] getPersistenceMetaDataArray() {
        return PersistenceMetaDataSet.getArray();
    }
}
