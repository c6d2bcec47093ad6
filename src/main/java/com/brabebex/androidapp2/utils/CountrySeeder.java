/*
 * Fills the country table once: seedCountriesIfEmpty counts rows through a CountryDao and, only
 * when the count is zero, starts a FaqPageTask whose completion callback runs populateCountries.
 * populateCountries then saves a fixed list of 167 CountryModel entries, each built from three
 * strings, through its own CountryDao over BerriesDatabaseHelper's database. The emptiness check
 * and the writes are separated by the task, so the table stays empty until onComplete is invoked,
 * and nothing is saved if it never is.
 */
package com.brabebex.androidapp2.utils;

import app.db.dao.CountryDao;
import app.preferences.BerriesDatabaseHelper;
import com.cyvavia.bean.location.CountryModel;
import com.brabebex.androidapp2.FaqPageTask;
import com.brabebex.androidapp2.TaskCallback;

/**
 * Holds no fields, so each method works only through the DAOs it creates itself.
 */
public class CountrySeeder {

    /**
     * Writes the fixed list in source order, one save call per entry; it does not look at existing
     * rows, so it relies on its caller having seen an empty table.
     */
    private void populateCountries() {
        System.currentTimeMillis();

        // A separate DAO from the one in seedCountriesIfEmpty; both wrap
        // BerriesDatabaseHelper.getDatabase().
        CountryDao countryDao = new CountryDao(BerriesDatabaseHelper.getDatabase());


        // United States and Canada are saved first, ahead of the run that starts with American
        // Samoa; in these two the first and third arguments differ.
        countryDao.save(new CountryModel("US", "United States", "USA"));
        countryDao.save(new CountryModel("CA", "Canada", "CAN"));
        // From here the entries run roughly in alphabetical order of the country name, up to the
        // block that starts at Norfolk Island.
        countryDao.save(new CountryModel("AME", "American Samoa", "AME"));
        countryDao.save(new CountryModel("AND", "Andorra", "AND"));
        countryDao.save(new CountryModel("AGO", "Angola", "AGO"));
        countryDao.save(new CountryModel("ANG", "Anguilla", "ANG"));
        countryDao.save(new CountryModel("ATA", "Antarctica", "ATA"));
        countryDao.save(new CountryModel("ARG", "Argentina", "ARG"));
        countryDao.save(new CountryModel("ARM", "Armenia", "ARM"));
        countryDao.save(new CountryModel("ARU", "Aruba", "ARU"));
        countryDao.save(new CountryModel("AUS", "Australia", "AUS"));
        countryDao.save(new CountryModel("AUI", "Austria", "AUI"));
        countryDao.save(new CountryModel("AZE", "Azerbaijan", "AZE"));
        countryDao.save(new CountryModel("BAH", "Bahamas", "BAH"));
        countryDao.save(new CountryModel("BAI", "Bahrain", "BAI"));
        countryDao.save(new CountryModel("BAR", "Barbados", "BAR"));
        countryDao.save(new CountryModel("BLR", "Belarus", "BLR"));
        countryDao.save(new CountryModel("BEL", "Belgium", "BEL"));
        countryDao.save(new CountryModel("BEZ", "Belize", "BEZ"));
        countryDao.save(new CountryModel("BEN", "Benin", "BEN"));
        countryDao.save(new CountryModel("BER", "Bermuda", "BER"));
        countryDao.save(new CountryModel("BOL", "Bolivia", "BOL"));
        countryDao.save(new CountryModel("BOS", "Bosnia and Herzegovina", "BOS"));
        countryDao.save(new CountryModel("BOT", "Botswana", "BOT"));
        countryDao.save(new CountryModel("BRA", "Brazil", "BRA"));
        countryDao.save(new CountryModel("BRU", "Brunei", "BRU"));
        countryDao.save(new CountryModel("BUL", "Bulgaria", "BUL"));
        countryDao.save(new CountryModel("BUR", "Burkina Faso", "BUR"));
        countryDao.save(new CountryModel("KHM", "Cambodia", "KHM"));
        countryDao.save(new CountryModel("CAY", "Cayman Islands", "CAY"));
        countryDao.save(new CountryModel("CHI", "Chile", "CHI"));
        countryDao.save(new CountryModel("CHN", "China", "CHN"));
        countryDao.save(new CountryModel("COL", "Colombia", "COL"));
        countryDao.save(new CountryModel("COS", "Costa Rica", "COS"));
        countryDao.save(new CountryModel("CRO", "Croatia", "CRO"));
        countryDao.save(new CountryModel("CUB", "Cuba", "CUB"));
        countryDao.save(new CountryModel("CYP", "Cyprus", "CYP"));
        countryDao.save(new CountryModel("CZE", "Czech Republic", "CZE"));
        countryDao.save(new CountryModel("DEN", "Denmark", "DEN"));
        countryDao.save(new CountryModel("DJI", "Djibouti", "DJI"));
        countryDao.save(new CountryModel("DOM", "Dominica", "DOM"));
        countryDao.save(new CountryModel("DOR", "Dominican Republic", "DOR"));
        countryDao.save(new CountryModel("EGY", "Egypt", "EGY"));
        countryDao.save(new CountryModel("ELS", "El Salvador", "ELS"));
        countryDao.save(new CountryModel("ERI", "Eritrea", "ERI"));
        countryDao.save(new CountryModel("EST", "Estonia", "EST"));
        countryDao.save(new CountryModel("ETH", "Ethiopia", "ETH"));
        countryDao.save(new CountryModel("FAR", "Faroe Island", "FAR"));
        countryDao.save(new CountryModel("FIN", "Finland", "FIN"));
        countryDao.save(new CountryModel("FRA", "France", "FRA"));
        countryDao.save(new CountryModel("FRE", "French Guiana", "FRE"));
        countryDao.save(new CountryModel("GAB", "Gabon", "GAB"));
        countryDao.save(new CountryModel("GEO", "Georgia", "GEO"));
        countryDao.save(new CountryModel("GER", "Germany", "GER"));
        countryDao.save(new CountryModel("GHA", "Ghana", "GHA"));
        countryDao.save(new CountryModel("GIB", "Gibraltar", "GIB"));
        countryDao.save(new CountryModel("GRC", "Greece", "GRC"));
        countryDao.save(new CountryModel("GRL", "Greenland", "GRL"));
        countryDao.save(new CountryModel("GRE", "Grenada", "GRE"));
        countryDao.save(new CountryModel("GLP", "Guadeloupe", "GLP"));
        countryDao.save(new CountryModel("GUM", "Guam", "GUM"));
        countryDao.save(new CountryModel("GUA", "Guatemala", "GUA"));
        countryDao.save(new CountryModel("GUY", "Guyana", "GUY"));
        countryDao.save(new CountryModel("HAI", "Haiti", "HAI"));
        countryDao.save(new CountryModel("HON", "Honduras", "HON"));
        countryDao.save(new CountryModel("HOK", "Hong Kong S.A.R. of China", "HOK"));
        countryDao.save(new CountryModel("HUN", "Hungary", "HUN"));
        countryDao.save(new CountryModel("ICE", "Iceland", "ICE"));
        countryDao.save(new CountryModel("INA", "India", "INA"));
        countryDao.save(new CountryModel("IND", "Indonesia", "IND"));
        countryDao.save(new CountryModel("IRE", "Ireland", "IRE"));
        countryDao.save(new CountryModel("ISR", "Israel", "ISR"));
        countryDao.save(new CountryModel("ITA", "Italy", "ITA"));
        countryDao.save(new CountryModel("JAM", "Jamaica", "JAM"));
        countryDao.save(new CountryModel("JPN", "Japan", "JPN"));
        countryDao.save(new CountryModel("JOR", "Jordan", "JOR"));
        countryDao.save(new CountryModel("KAZ", "Kazakhstan", "KAZ"));
        countryDao.save(new CountryModel("KEN", "Kenya", "KEN"));
        countryDao.save(new CountryModel("KOR", "Korea, South", "KOR"));
        countryDao.save(new CountryModel("KUW", "Kuwait", "KUW"));
        countryDao.save(new CountryModel("KGZ", "Kyrgyzstan", "KGZ"));
        countryDao.save(new CountryModel("LAT", "Latvia", "LAT"));
        countryDao.save(new CountryModel("LEB", "Lebanon", "LEB"));
        countryDao.save(new CountryModel("LSO", "Lesotho", "LSO"));
        countryDao.save(new CountryModel("LIE", "Liechtenstein", "LIE"));
        countryDao.save(new CountryModel("LIT", "Lithuania", "LIT"));
        countryDao.save(new CountryModel("LUX", "Luxembourg", "LUX"));
        countryDao.save(new CountryModel("MAC", "Macau S.A.R. of China", "MAC"));
        countryDao.save(new CountryModel("MAE", "Macedonia", "MAE"));
        countryDao.save(new CountryModel("MWI", "Malawi", "MWI"));
        countryDao.save(new CountryModel("MAY", "Malaysia", "MAY"));
        countryDao.save(new CountryModel("MAL", "Malta", "MAL"));
        countryDao.save(new CountryModel("MAR", "Martinique", "MAR"));
        countryDao.save(new CountryModel("MAU", "Mauritius", "MAU"));
        countryDao.save(new CountryModel("MEX", "Mexico", "MEX"));
        countryDao.save(new CountryModel("MOL", "Moldova", "MOL"));
        countryDao.save(new CountryModel("MOC", "Monaco", "MOC"));
        countryDao.save(new CountryModel("MON", "Montserrat", "MON"));
        countryDao.save(new CountryModel("MOR", "Morocco", "MOR"));
        countryDao.save(new CountryModel("MOZ", "Mozambique", "MOZ"));
        countryDao.save(new CountryModel("MMR", "Myanmar", "MMR"));
        countryDao.save(new CountryModel("NAM", "Namibia", "NAM"));
        countryDao.save(new CountryModel("NAP", "Nepal", "NAP"));
        countryDao.save(new CountryModel("NET", "Netherlands Antilles", "NET"));
        countryDao.save(new CountryModel("NEW", "New Caledonia", "NEW"));
        countryDao.save(new CountryModel("NZE", "New Zealand", "NZE"));
        countryDao.save(new CountryModel("NIC", "Nicaragua", "NIC"));
        countryDao.save(new CountryModel("NIG", "Nigeria", "NIG"));
        countryDao.save(new CountryModel("MAI", "Northern Mariana Islands", "MAI"));
        countryDao.save(new CountryModel("NOR", "Norway", "NOR"));
        countryDao.save(new CountryModel("OMA", "Oman", "OMA"));
        countryDao.save(new CountryModel("PAK", "Pakistan", "PAK"));
        countryDao.save(new CountryModel("PAN", "Panama", "PAN"));
        countryDao.save(new CountryModel("PAR", "Paraguay", "PAR"));
        countryDao.save(new CountryModel("PER", "Peru", "PER"));
        countryDao.save(new CountryModel("PHI", "Philippines", "PHI"));
        countryDao.save(new CountryModel("POL", "Poland", "POL"));
        countryDao.save(new CountryModel("POR", "Portugal", "POR"));
        countryDao.save(new CountryModel("QAT", "Qatar", "QAT"));
        countryDao.save(new CountryModel("REU", "Reunion", "REU"));
        countryDao.save(new CountryModel("ROM", "Romania", "ROM"));
        countryDao.save(new CountryModel("RUS", "Russian Federation", "RUS"));
        countryDao.save(new CountryModel("SAM", "Samoa", "SAM"));
        countryDao.save(new CountryModel("SAN", "San Marino", "SAN"));
        countryDao.save(new CountryModel("SAU", "Saudi Arabia", "SAU"));
        countryDao.save(new CountryModel("SEN", "Senegal", "SEN"));
        countryDao.save(new CountryModel("SIN", "Singapore", "SIN"));
        countryDao.save(new CountryModel("SLK", "Slovakia", "SLK"));
        countryDao.save(new CountryModel("SLO", "Slovenia", "SLO"));
        countryDao.save(new CountryModel("SOU", "South Africa", "SOU"));
        countryDao.save(new CountryModel("ESP", "Spain", "ESP"));
        countryDao.save(new CountryModel("SRI", "Sri Lanka", "SRI"));
        countryDao.save(new CountryModel("SUR", "Suriname", "SUR"));
        countryDao.save(new CountryModel("SWA", "Swaziland", "SWA"));
        countryDao.save(new CountryModel("SWE", "Sweden", "SWE"));
        countryDao.save(new CountryModel("SWI", "Switzerland", "SWI"));
        countryDao.save(new CountryModel("SYR", "Syria", "SYR"));
        countryDao.save(new CountryModel("TAI", "Taiwan", "TAI"));
        countryDao.save(new CountryModel("TAN", "Tanzania", "TAN"));
        countryDao.save(new CountryModel("THA", "Thailand", "THA"));
        countryDao.save(new CountryModel("TOB", "Trinidad and Tobago", "TOB"));
        countryDao.save(new CountryModel("TON", "Tonga", "TON"));
        countryDao.save(new CountryModel("TRI", "Trinidad", "TRI"));
        countryDao.save(new CountryModel("TUR", "Turkey", "TUR"));
        countryDao.save(new CountryModel("TKM", "Turkmenistan", "TKM"));
        countryDao.save(new CountryModel("CAC", "Turks and Caicos Islands", "CAC"));
        countryDao.save(new CountryModel("ARE", "United Arab Emirates", "ARE"));
        countryDao.save(new CountryModel("UNI", "United Kingdom", "UNI"));
        countryDao.save(new CountryModel("URU", "Uruguay", "URU"));
        countryDao.save(new CountryModel("UZB", "Uzbekistan", "UZB"));
        countryDao.save(new CountryModel("VEN", "Venezuela", "VEN"));
        // As with United States and Canada, the first and third arguments differ here; every other
        // entry repeats one code in both places.
        countryDao.save(new CountryModel("VIB", "Virigan Islands (British)", "VGB"));
        countryDao.save(new CountryModel("USV", "Virgin Islands (U.S.)", "USV"));
        // From here the entries leave the alphabetical run above; if reads return rows in
        // insertion order, these come last.
        countryDao.save(new CountryModel("NFK", "Norfolk Island", "NFK"));
        countryDao.save(new CountryModel("ENG", "England", "ENG"));
        countryDao.save(new CountryModel("VIE", "Viet Nam", "VIE"));
        countryDao.save(new CountryModel("ANT", "Antigua and Barbuda", "ANT"));
        countryDao.save(new CountryModel("CIV", "Cote d'Ivoire", "CIV"));
        countryDao.save(new CountryModel("ECU", "Ecuador", "ECU"));
        countryDao.save(new CountryModel("NIR", "Northen Ireland", "NIR"));
        countryDao.save(new CountryModel("HOL", "Holland", "HOL"));
        countryDao.save(new CountryModel("SCO", "Scotland", "SCO"));
        countryDao.save(new CountryModel("WAL", "Wales", "WAL"));
        countryDao.save(new CountryModel("GBR", "Great Britain", "GBR"));
        countryDao.save(new CountryModel("UKR", "Ukraine", "UKR"));
        countryDao.save(new CountryModel("ZMB", "Zambia", "ZMB"));
        // No transaction is opened in this method, and an exception from any save ends it, so the
        // entries after the failing one are not saved.
        countryDao.save(new CountryModel("ZIM", "Zimbabwe", "ZIM"));
    }

    /**
     * Safe to call on every start in the sense that a non-zero count makes it return without
     * starting the task.
     */
    public void seedCountriesIfEmpty() {
        // Used only for the count; the writes happen later through the DAO in populateCountries.
        CountryDao dao = new CountryDao(BerriesDatabaseHelper.getDatabase());

        // A count of 0 is the only case that seeds; with even one row present the list is not
        // written again, so a run that stopped partway stays partial.
        if (dao.count() == 0) {
            // The count is not re-read inside the callback, so every call that sees 0 before the
            // first population has finished leads to its own full run of saves.
            FaqPageTask faqPageTask = new FaqPageTask(new TaskCallback() {
                @Override
                public void onComplete() {
                    // The anonymous callback reaches the outer class's private method directly.
                    populateCountries();
                }
            });
            // The method ends after this call; the countries are saved only when onComplete is
            // invoked.
            faqPageTask.execute();
        }
    }
}
