/*
 * Holds one static accessor per screen that returns a fixed layout description string, plus one
 * accessor that builds a field definition. Each layout string starts with an overall size as
 * "width:W;height:H;" followed by the "<--||" marker. Entries follow as "name=..." with quoted
 * key='value' attributes, and each entry ends with a semicolon. A container entry wraps its
 * children in "$name(...)" and puts its own attributes after the closing "),". A tabbed panel
 * nests "$tabN(...)" groups, each followed by its label. The class keeps no state, so the methods
 * can be called in any order and as often as needed.
 */
package nl.braravel.fak.helpers;

import nl.quarara.esp.uiobjects.Field;

/**
 * Shares its simple name with its parent class, so the superclass has to be written fully
 * qualified here. Every member added in this class is static and needs no instance.
 */
public class ScreenHelper extends nl.braravel.billing.util.helpers.ScreenHelper
{
    /**
     * Describes the detail screen for the fkt-prefixed fields: a header panel across the top and a
     * three-tab panel below it, within an overall size of 982 by 317.
     */
    public static String getFactuurDetailScreenLayout()
    {
        // Tab order does not follow entry order. On the first tab the tabindex values run fktDatum
        // 1, fktBoekjaar 2, fktPeriode 3, fktStamkode 4, so focus crosses from the left column
        // (left 7) to the right one (left 495) before moving down. Rows sit 27 apart, from top 27
        // to 216. A new field needs a tabindex that fits this sequence and a free row.
        // Header-panel entries use tabindex '-1'. The tab panel starts at top 60, just below the
        // header panel, which starts at -2 with height 55 and so ends at 53.
        return "width:982;height:317;<--||"
            + "name=$tabbedPanel1("
                + "$tab1("
                + "name=fktDatum,labelwidth='145',height='26',width='248',tabindex='1',left='7',top='27';"
                + "name=fktStamkode,labelwidth='145',height='26',width='245',tabindex='4',label='Relatie',left='7',top='54';"
                + "name=fktDebiteurnummer,labelwidth='1',height='8',width='8',tabindex='5',label='',left='257',top='53';"
                + "name=standaardSluittxtCode,labelwidth='145',height='26',width='458',tabindex='6',left='7',top='81';"
                + "name=fktReferentieOmschr,labelwidth='145',height='26',width='380',tabindex='8',left='7',top='108';"
                + "name=fktVerzendomschrijving,labelwidth='145',height='26',width='380',tabindex='10',left='7',top='135';"
                + "name=fktBetalingskortPerct,labelwidth='145',height='26',width='226',tabindex='12',left='7',top='162';"
                + "name=fktKrediettermijn,labelwidth='133',height='26',width='186',tabindex='11',left='495',top='135';"
                + "name=fktToerekeningFaktKort,labelwidth='145',height='26',width='465',tabindex='14',label='Toer. factuurkorting',left='7',top='189';"
                + "name=periodegroepCode,labelwidth='133',height='26',width='453',tabindex='13',left='495',top='162';"
                + "name=fktBankkode,labelwidth='145',height='26',width='451',tabindex='16',left='7',top='216';"
                + "name=fktValuta,labelwidth='133',height='26',width='432',tabindex='9',left='495',top='108';"
                + "name=fktKoersdatum,labelwidth='133',height='26',width='236',tabindex='15',left='495',top='189';"
                + "name=fktBoekjaar,labelwidth='133',height='26',width='201',tabindex='2',left='495',top='27';"
                + "name=fktPeriode,labelwidth='74',height='26',width='120',tabindex='3',left='720',top='27';"
                + "name=btn-handmatige-sluittekst,height='25',width='165',tabindex='7',left='467',top='81';"
                + "name=fktRedeCrediteren,labelwidth='133',height='26',width='439',left='495',top='216';"
                + "),"
                + "label='Factuurkop';"
                + "$tab2("
                + "name=fktBedragInclBTWJN,labelwidth='145',height='26',width='205',tabindex='17',left='7',top='29';"
                + "name=fktBTWSoort,labelwidth='149',height='26',width='299',tabindex='18',left='492',top='29';"
                + "name=fktHistorieBewarenJN,labelwidth='145',height='26',width='205',tabindex='19',left='7',top='56';"
                + "name=fktVerzamelenJN,labelwidth='149',height='26',width='209',tabindex='20',left='492',top='56';"
                + "name=fktKostenplaats,labelwidth='145',height='26',width='479',tabindex='23',left='7',top='110';"
                + "name=fktKombinatiekode,labelwidth='149',height='26',width='482',tabindex='22',left='492',top='83';"
                + "name=fktKostendrager,labelwidth='145',height='26',width='478',tabindex='21',left='7',top='83';"
                + "name=fktAktiviteit,labelwidth='145',height='26',width='479',tabindex='25',left='7',top='137';"
                + "name=fktKorrektiekodeDC,labelwidth='149',height='26',width='209',tabindex='24',left='492',top='110';"
                + "name=fktPrestatie,labelwidth='145',height='26',width='479',tabindex='27',left='7',top='164';"
                + "name=fktStatistiekkode3,labelwidth='145',height='26',width='479',tabindex='29',left='7',top='191';"
                + "name=fktBlokkeerAutoBet,labelwidth='149',height='26',width='319',tabindex='26',left='492',label='Blokkeer aut. betalen',top='137';"
                + "name=fktBlokkeerAanmaning,labelwidth='149',height='26',width='209',tabindex='28',left='492',label='Blokkeer aanmaning',top='164';"
                + "),"
                + "label='Aanvullende gegevens';"
                + "$tab3("
                + "name=fktCodeAfdrukken,labelwidth='155',height='26',width='355',tabindex='31',left='7',top='54';"
                + "name=fktMethodeVerstuurd,labelwidth='155',height='26',width='355',tabindex='30',left='7',top='27';"
                + "),"
                + "label='E-facturatie';"
                + "),"
            + "labelwidth='122',height='226',width='978',left='-1',top='60';"
            + "name=$2(name=fktConceptNummer,"
            + "labelwidth='145',height='26',width='233',tabindex='-1',left='7',top='4';"
            + "name=admStartconceptnummer,"
            + "labelwidth='278',height='22',width='357',tabindex='-1',left='485',top='4';"
            + "name=fktStatusFactuur,height='16',width='16',left='246',top='7';"
            + "name=fktGeselekteerdVRun,height='16',width='16',left='265',top='7';"
            + "name=box-kopieren-vanuit,height='26',width='413',left='7',top='31';"
            + "name=fktIndicatieBijlage,height='16',width='16',left='284',top='7';"
            + "),"
            + "labelwidth='145',height='55',width='967',cssClass='headerPanel',left='-1',top='-2';";
    }

    /**
     * Describes the line-level detail screen for the fkt-prefixed fields: two loose entries, then
     * three stacked panels, in a 982 by 483 area.
     */
    public static String getFactuurregelDetailScreenLayout()
    {
        // Vertical extents: header $3 runs from -2 with height 58 to 56, and fktRSoortRegel and
        // bouwsteencode sit at 74 and 75. $4 runs from 110 to 278 (height 168), and $1 runs from
        // 290 to 412 (height 122), inside the 483 height. Child tops restart at small values
        // inside each panel (6, 33, 60 ... in $4). Tabindex starts at 2: 2 and 3 for the loose
        // entries, 4 to 13 in $4 and 14 to 21 in $1. Each row alternates left (7) and right (493);
        // header entries use '-1'.
        return "width:982;height:483;<--||"
            + "name=fktRSoortRegel,labelwidth='145',height='27',width='345',tabindex='2',left='7',top='74';"
            + "name=bouwsteencode,labelwidth='143',height='26',width='455',tabindex='3',left='493',top='75';"
            + "name=$3(name=fktRNummer,labelwidth='145',height='26',width='205',tabindex='-1',left='7',top='31';"
            + "name=fktConceptNummer,labelwidth='145',height='26',width='232',tabindex='-1',left='7',top='4';"
            + "),"
            + "labelwidth='145',height='58',width='967',cssClass='headerPanel',left='-1',top='-2';"
            + "name=$4(name=fktRBedrag,labelwidth='145',height='26',width='307',tabindex='4',left='7',top='6';"
            + "name=fktREenheid,labelwidth='143',height='26',width='210',tabindex='5',left='493',top='5';"
            + "name=fktRAantal,labelwidth='145',height='26',width='307',tabindex='6',left='7',top='33';"
            + "name=fktRAantalDecAantal,labelwidth='143',height='26',width='189',tabindex='7',left='493',top='32';"
            + "name=fktRPrijs,labelwidth='145',height='26',width='307',tabindex='8',left='7',top='60';"
            + "name=fktRPrijsPer,labelwidth='143',height='26',width='217',tabindex='9',left='493',top='59';"
            + "name=fktRBTWToerekeningAtr,labelwidth='145',height='26',width='458',tabindex='10',label='BTW toerekening',left='7',top='87';"
            + "name=fktRToerekeningKorting,labelwidth='143',height='26',width='463',tabindex='11',label='Kortingstoerekening',left='493',top='86';"
            + "name=fktROmschrijving1,labelwidth='145',height='26',width='374',tabindex='12',left='7',top='114';"
            + "name=fktROmschrijving2,labelwidth='145',height='26',width='374',tabindex='13',left='7',top='141';"
            + "),"
            + "labelwidth='132',height='168',width='967',left='-1',top='110';"
            + "name=$1(name=fktRRekening,labelwidth='145',height='26',width='471',tabindex='14',left='7',top='9';"
            + "name=fktRKostenplaats,labelwidth='143',height='26',width='477',tabindex='15',left='493',top='9';"
            + "name=fktRKostendrager,labelwidth='145',height='26',width='471',tabindex='16',left='7',top='36';"
            + "name=fktRAktiviteit,labelwidth='143',height='26',width='477',tabindex='17',left='493',top='36';"
            + "name=fktRPrestatie,labelwidth='145',height='26',width='471',tabindex='18',left='7',top='63';"
            + "name=fktRStatistiekkode3,labelwidth='143',height='26',width='477',tabindex='19',left='493',top='63';"
            + "name=fktRKombinatiekode,labelwidth='145',height='26',width='471',tabindex='20',left='7',top='90';"
            + "name=fktRKorrektiekodeDC,labelwidth='143',height='26',width='203',tabindex='21',left='493',top='90';"
            + "),"
            + "labelwidth='132',height='122',width='967',left='-1',top='290';";
    }

    /**
     * Describes the stdF-prefixed detail screen in a 982 by 296 area: a two-tab panel under a
     * header panel that holds only stdFNummer.
     */
    public static String getStandaardFactuurDetailScreenLayout()
    {
        // No entry here sets a tabindex. Within each entry the key order varies (top before width,
        // for example); only each key='value' pair and the closing semicolon keep a fixed form.
        // Several entries share one concatenated chunk, so dropping a semicolon would leave two
        // entries with no separator between them. Rows step by 25 (27, 52, 77 ... 202) with
        // heights of 20 or 22. The tab panel spans top 60 to 265 (height 205), inside 296.
        return "width:982;height:296;<--||"
            + "name=$tabbedPanel1("
                + "$tab1("
                + "name=stdFDatum,top='27',width='238',height='22',left='7',labelwidth='145';"
                + "name=stdFStamkode,top='53',width='235',height='20',left='7',label='Relatie',labelwidth='145';"
                + "name=stdFDebiteurnummer,top='52',width='385',height='22',left='253',label='',labelwidth='0';"
                + "name=standaardSluittxtCode,top='77',width='439',height='22',left='7',labelwidth='145';"
                + "name=stdFReferentieOmschr,top='102',width='371',height='22',left='7',labelwidth='145',label='Omschrijving';"
                + "name=stdFVerzendomschrijving,top='127',width='371',height='22',left='7',labelwidth='145';"
                + "name=stdFBetalingskortPct,width='217',top='152',height='22',left='7',labelwidth='145';name=stdFKrediettermijn,width='177',top='152',height='22',left='485',labelwidth='133';"
                + "name=stdFToerekeningFakKrt,width='203',top='177',height='22',left='7',label='Toer. factuurkorting',labelwidth='145';name=periodegroepCode,width='427',top='177',height='22',left='485',labelwidth='133';"
                + "name=stdFBankkode,top='202',width='189',height='22',left='7',labelwidth='145';name=stdFValuta,top='127',width='177',height='22',left='485',labelwidth='133';name=stdFKoersdatum,top='202',width='226',height='22',left='485',labelwidth='133';"
                + "name=stdFBoekjaar,top='27',width='191',height='22',left='485',labelwidth='133';name=stdFPeriode,top='27',width='111',height='22',left='685',labelwidth='74';"
                + "),"
                + "label='Factuurkop';"
                + "$tab2("
                + "name=stdFBedragInclBTWJn,top='29',width='205',height='20',left='7',labelwidth='145';name=stdFBtwSoort,top='29',width='289',height='20',left='485',labelwidth='159';"
                + "name=stdFHistorieBewarenJN,top='54',width='205',height='20',left='7',labelwidth='145';name=stdFVerzamelenJN,top='54',width='219',height='20',left='485',labelwidth='159';"
                + "name=stdFKostenplaats,top='103',width='467',height='22',left='7',labelwidth='145';name=stdFKombinatiekode,top='103',width='481',height='22',left='485',labelwidth='159';"
                + "name=stdFKostendrager,top='127',width='467',height='22',left='7',labelwidth='145';name=stdFAktiviteit,top='152',width='467',height='22',left='7',labelwidth='145';"
                + "name=stdFKorrektiekodeDC,top='130',width='219',height='20',left='485',labelwidth='159';"
                + "name=stdFPrestatie,top='177',width='467',height='22',left='7',labelwidth='145';name=stdFStatistiek3,top='202',width='467',height='22',left='7',labelwidth='145';"
                + "name=stdFBlokkeerAutoBet,top='155',width='309',height='20',label='Blokkeer aut. betalen',left='485',labelwidth='159';name=stdFBlokkeerAanmaning,top='180',width='219',height='20',label='Blokkeer aanmaning',left='485',labelwidth='159';"
                + "),"
                + "label='Aanvullende gegevens';"
                + "),"
            + "width='978',top='60',height='205',left='-1',labelwidth='145';"
            + "name=$2(name=stdFNummer,width='224',top='4',height='22',left='7',labelwidth='145';"
            + "),"
            + "width='967',top='-1',height='52',cssClass='headerPanel',left='-1',labelwidth='278';";
    }

    /**
     * Describes the stdFr-prefixed line detail screen. It follows the same arrangement as the fkt
     * line screen, with a loose row type and bouwsteencode entry above three panels, but uses
     * smaller row steps and no tab indexes.
     */
    public static String getStandaardFactuurregelDetailScreenLayout()
    {
        // Panel extents: header $3 runs from -1 to 51 (height 52), and the loose entries sit at 72
        // to 74. $4 runs from 105 to 261 (height 156), and $1 from 274 to 388 (height 114), within
        // the 483 height. Inside the panels, rows step by 25 (6, 31, 56, 81, 106, 131 in $4; 9,
        // 34, 59, 84 in $1). The columns sit at left 5 with labelwidth 148 and at left 473 with
        // labelwidth 182.
        return
             "width:982;height:483;<--||"
            + "name=stdFrSoortRegel,width='328',top='74',height='20',left='5',labelwidth='148';"
            + "name=bouwsteencode,top='72',width='476',height='22',left='473',labelwidth='182';"
            + "name=$3(name=stdFNummer,width='227',top='4',height='22',left='5',labelwidth='148';"
            + "name=stdFrNummer,width='199',top='29',height='22',left='5',labelwidth='148';"
            + "),"
            + "top='-1',width='967',cssClass='headerPanel',height='52',left='-1',labelwidth='215';"
            + "name=$4(name=stdFrBedrag,width='304',top='6',height='22',left='5',labelwidth='148';"
            + "name=stdFrEenheid,width='240',top='6',height='22',left='473',labelwidth='182';"
            + "name=stdFrAantal,width='304',top='31',height='22',left='5',labelwidth='148';"
            + "name=stdFrAantalDecAantal,width='219',top='31',height='22',left='473',labelwidth='182';"
            + "name=stdFrPrijs,width='304',top='56',height='22',left='5',labelwidth='148';"
            + "name=stdFrPrijsPer,width='247',top='56',height='22',left='473',labelwidth='182';"
            + "name=stdFrToerekeningBTW,top='81',width='206',height='22',label='BTW toerekening',left='5',labelwidth='148';"
            + "name=stdFrToerekeningKort,width='247',top='81',height='22',label='Kortingstoerekening',left='473',labelwidth='182';"
            + "name=stdFrOmschrijving1,width='374',top='106',height='22',left='5',labelwidth='148';"
            + "name=stdFrOmschrijving2,width='374',top='131',height='22',left='5',labelwidth='148';"
            + "),"
            + "top='105',width='967',height='156',left='-1',labelwidth='148';"
            + "name=$1(name=stdFrRekening,width='470',top='9',height='22',left='5',labelwidth='148';"
            + "name=stdFrKostenplaats,width='497',top='9',height='22',left='473',labelwidth='182';"
            + "name=stdFrKostendrager,width='227',top='34',height='22',left='5',labelwidth='148';"
            + "name=stdFrAktiviteit,width='497',top='34',height='22',left='473',labelwidth='182';"
            + "name=stdFrPrestatie,width='227',top='59',height='22',left='5',labelwidth='148';"
            + "name=stdFrStatistiek3,width='497',top='59',height='22',left='473',labelwidth='182';"
            + "name=stdFrKombinatiekode,width='227',top='84',height='22',left='5',labelwidth='148';"
            + "name=stdFrKorrektiekodeDC,width='242',top='86',height='20',left='473',labelwidth='182';"
            + "),"
           +"top='274',width='967',height='114',left='-1',labelwidth='215';";
    }

    /**
     * Describes the hst-prefixed detail screen: a header with hstFNummer above a three-tab panel.
     * Its area is 977 wide, where the other invoice-related layouts here use 982.
     */
    public static String getHistorischeFactuurDetailScreenLayout()
    {
        // No entry sets a tabindex. On the second tab the right column (left 501) fills tops 29,
        // 56, 83, 110, 137 and 164. The left column (left 7) fills 29 to 137 in steps of 27, then
        // lbl-mailinfo-date-time at 192. The third tab holds a single mail-history entry of 290 by
        // 227 from top 28. The tab panel starts at 60 with height 214 and ends at 274, inside 317.
        return "width:977;height:317;<--||"
            + "name=$tabbedPanel1($tab1(name=hstFDatum,labelwidth='145',height='22',width='238',left='7',top='27';"
            + "name=hstFStamkode,labelwidth='145',height='26',width='245',label='Relatie',left='7',top='54';"
            + "name=hstFDebiteurnummer,labelwidth='1',height='26',width='335',label='',left='258',top='54';"
            + "name=hstFReferentieOmschr,labelwidth='145',height='26',width='380',left='7',top='108';"
            + "name=hstFVerzendomschrijving,labelwidth='145',height='26',width='380',left='7',top='135';"
            + "name=hstFBetalingskortPct,labelwidth='145',height='26',width='226',left='7',top='162';"
            + "name=hstFKrediettermijn,labelwidth='133',height='26',width='186',left='485',top='135';"
            + "name=hstFFaktuurkortingToer,labelwidth='145',height='26',width='212',label='Toer. factuurkorting',left='7',top='189';"
            + "name=hstFBankkode,labelwidth='145',height='26',width='451',left='7',top='216';"
            + "name=hstFValuta,labelwidth='133',height='26',width='432',left='485',top='108';"
            + "name=hstFKoersdatum,labelwidth='133',height='26',width='236',left='485',top='162';"
            + "name=hstFBoekjaar,labelwidth='133',height='26',width='201',left='485',top='27';"
            + "name=hstFPeriode,labelwidth='74',height='26',width='120',left='698',top='27';"
            + "),"
            + "label='Factuurkop';"
            + "$tab2("
            + "name=hstFBedragInclBtwJn,labelwidth='157',height='26',width='217',left='501',top='56';"
            + "name=hstFBtwSoort,labelwidth='157',height='26',width='307',left='501',top='29';"
            + "name=hstFVerzamelenJN,labelwidth='157',height='26',width='217',left='501',top='83';"
            + "name=hstFKostenplaats,labelwidth='145',height='26',width='479',left='7',top='29';"
            + "name=hstFKostendrager,labelwidth='145',height='26',width='479',left='7',top='56';"
            + "name=hstFAktiviteit,labelwidth='145',height='26',width='479',left='7',top='83';"
            + "name=hstFKorrektiekodeDC,labelwidth='157',height='26',width='217',left='501',top='110';"
            + "name=hstFPrestatie,labelwidth='145',height='26',width='479',left='7',top='110';"
            + "name=hstFStatistiek3,labelwidth='145',height='26',width='479',left='7',top='137';"
            + "name=hstFBlokkeerAutoBet,labelwidth='157',height='26',width='327',left='501',label='Blokkeer aut. betalen',top='137';"
            + "name=hstFBlokkeerAanmaning,labelwidth='157',height='26',width='217',left='501',label='Blokkeer aanmaning',top='164';"
            + "name=lbl-mailinfo-date-time,height='26',width='479',left='7',top='192';"
            + "),"
            + "label='Aanvullende gegevens';"
            + "$tab3("
            + "name=mail-history,height='227',width='290',left='0',top='28';"
            + "),"
            + "label='E-mailhistorie';"
            + "),"
            + "labelwidth='145',height='214',width='977',left='-1',top='60';"
            + "name=$2(name=hstFNummer,labelwidth='145',height='22',width='224',left='7',top='4';"
            + "),"
            + "labelwidth='145',height='55',width='967',left='-1',cssClass='headerPanel',top='-2';";
    }

    /**
     * Describes the hst-prefixed line detail screen as hstRSoortRegel plus three stacked panels,
     * with no tab indexes and no bouwsteencode entry.
     */
    public static String getHistorischeFactuurregelDetailScreenLayout()
    {
        // Panel extents: $3 runs from -1 to 60 (height 61), $4 from 105 to 278 (height 173) and $1
        // from 288 to 409 (height 121), all inside the 483 height. In $4 the right column puts
        // hstRToerekeningKorting at 62 and hstRPrijsPer at 89, while the left column runs 8, 35,
        // 62, 89, 116, 143. $1 holds seven entries, ending with hstRKorrektiekodeDC at 90 on the
        // right.
        return "width:982;height:483;<--||"
            + "name=hstRSoortRegel,labelwidth='148',height='26',width='348',left='5',top='72';"
            + "name=$3(name=hstFNummer,labelwidth='148',height='26',width='236',left='5',top='6';"
            + "name=hstRRglNummer,labelwidth='148',height='26',width='208',left='5',top='33';"
            + "),"
            + "labelwidth='148',height='61',width='967',left='-1',cssClass='headerPanel',top='-1';"
            + "name=$4(name=hstRBedrag,labelwidth='148',height='26',width='313',left='5',top='8';"
            + "name=hstREenheid,labelwidth='145',height='26',width='212',left='493',top='8';"
            + "name=hstRAantal,labelwidth='148',height='26',width='313',left='5',top='35';"
            + "name=hstRAantalDecAantal,labelwidth='145',height='26',width='191',left='493',top='35';"
            + "name=hstRPrijs,labelwidth='148',height='26',width='313',left='5',top='62';"
            + "name=hstRPrijsPer,labelwidth='145',height='26',width='219',left='493',top='89';"
            + "name=hstRBTWToerekening,labelwidth='148',height='26',width='468',left='5',label='BTW toerekening',top='89';"
            + "name=hstRToerekeningKorting,labelwidth='145',height='26',width='464',left='493',label='Kortingstoerekening',top='62';"
            + "name=hstROmschrijving1,labelwidth='148',height='26',width='383',left='5',top='116';"
            + "name=hstROmschrijving2,labelwidth='148',height='26',width='383',left='5',top='143';"
            + "),"
            + "labelwidth='148',height='173',width='967',left='-1',top='105';"
            + "name=$1(name=hstRRekening,labelwidth='148',height='26',width='482',left='5',top='9';"
            + "name=hstRKostenplaats,labelwidth='145',height='26',width='479',left='493',top='9';"
            + "name=hstRKostendrager,labelwidth='148',height='26',width='482',left='5',top='36';"
            + "name=hstRAktiviteit,labelwidth='145',height='26',width='479',left='493',top='36';"
            + "name=hstRPrestatie,labelwidth='148',height='26',width='482',left='5',top='63';"
            + "name=hstRStatistiek3,labelwidth='145',height='26',width='479',left='493',top='63';"
            + "name=hstRKorrektiekodeDC,labelwidth='145',height='26',width='205',left='493',top='90';"
            + "),"
            + "labelwidth='148',height='121',width='967',left='0',top='288';";
    }

    /**
     * Builds the gebruikersID field definition on each call, starting from a new Field instance
     * rather than one held by the class.
     */
    public static Field getGebrIdField()
    {
        // setLength and setMaxLength both receive 5. Their results are chained and the final one
        // is assigned to a Field, so each setter hands back a Field for further configuration. The
        // "upper" argument is passed to the constructor as it stands.
        Field gebrIDField = new Field("gebruikersID", "upper").setLength(5).setMaxLength(5);
        return gebrIDField;
    }

    /**
     * Describes a variant of the fkt detail screen with the same three tabs. The header panel
     * holds only fktConceptNummer, and there is no btn-handmatige-sluittekst or fktStatistiekkode3
     * entry.
     */
    public static String getFactuurInOmloopDetailScreenLayout()
    {
        // Tab indexes start at 3 rather than 1: fktDatum 3, fktBoekjaar 4, fktPeriode 5,
        // fktStamkode 6. The order is the same as in the detail layout but shifted by two up to
        // standaardSluittxtCode (8 versus 6). After that the shift is one (fktReferentieOmschr 9
        // versus 8), because no button takes index 7 here. Third-tab entries carry no tabindex.
        // The tab panel keeps the same placement, at top 60 with height 226.
        return "width:982;height:317;<--||"
            + "name=$tabbedPanel1("
               + "$tab1("
                + "name=fktDatum,labelwidth='145',height='26',width='248',tabindex='3',left='7',top='27';"
                + "name=fktStamkode,labelwidth='145',height='26',width='245',tabindex='6',label='Relatie',left='7',top='54';"
                + "name=fktDebiteurnummer,labelwidth='1',height='8',width='8',tabindex='7',label='',left='257',top='53';"
                + "name=standaardSluittxtCode,labelwidth='145',height='26',width='458',tabindex='8',left='7',top='81';"
                + "name=fktReferentieOmschr,labelwidth='145',height='26',width='380',tabindex='9',left='7',top='108';"
                + "name=fktVerzendomschrijving,labelwidth='145',height='26',width='380',tabindex='11',left='7',top='135';"
                + "name=fktBetalingskortPerct,labelwidth='145',height='26',width='226',tabindex='13',left='7',top='162';"
                + "name=fktKrediettermijn,labelwidth='133',height='26',width='186',tabindex='12',left='495',top='135';"
                + "name=fktToerekeningFaktKort,labelwidth='145',height='26',width='465',tabindex='15',label='Toer. factuurkorting',left='7',top='189';"
                + "name=periodegroepCode,labelwidth='133',height='26',width='453',tabindex='14',left='495',top='162';"
                + "name=fktBankkode,labelwidth='145',height='26',width='451',tabindex='17',left='7',top='216';"
                + "name=fktValuta,labelwidth='133',height='26',width='432',tabindex='10',left='495',top='108';"
                + "name=fktKoersdatum,labelwidth='133',height='26',width='236',tabindex='16',left='495',top='189';"
                + "name=fktBoekjaar,labelwidth='133',height='26',width='201',tabindex='4',left='495',top='27';"
                + "name=fktPeriode,labelwidth='74',height='26',width='120',tabindex='5',left='720',top='27';"
                + "),"
                + "label='Factuurkop';"
                + "$tab2("
                + "name=fktBedragInclBTWJN,labelwidth='145',height='26',width='205',tabindex='19',left='7',top='29';"
                + "name=fktBTWSoort,labelwidth='149',height='26',width='299',tabindex='20',left='492',top='29';"
                + "name=fktHistorieBewarenJN,labelwidth='145',height='26',width='205',tabindex='21',left='7',top='56';"
                + "name=fktVerzamelenJN,labelwidth='149',height='26',width='209',tabindex='22',left='492',top='56';"
                + "name=fktKostenplaats,labelwidth='145',height='26',width='479',tabindex='25',left='7',top='110';"
                + "name=fktKombinatiekode,labelwidth='149',height='26',width='482',tabindex='24',left='492',top='83';"
                + "name=fktKostendrager,labelwidth='145',height='26',width='478',tabindex='23',left='7',top='83';"
                + "name=fktAktiviteit,labelwidth='145',height='26',width='479',tabindex='27',left='7',top='137';"
                + "name=fktKorrektiekodeDC,labelwidth='149',height='26',width='209',tabindex='26',left='492',top='110';"
                + "name=fktPrestatie,labelwidth='145',height='26',width='479',tabindex='29',left='7',top='164';"
                + "name=fktBlokkeerAutoBet,labelwidth='149',height='26',width='319',tabindex='28',left='492',label='Blokkeer aut. betalen',top='137';"
                + "name=fktBlokkeerAanmaning,labelwidth='149',height='26',width='209',tabindex='30',left='492',label='Blokkeer aanmaning',top='164';"
                + "),"
                + "label='Aanvullende gegevens';"
                + "$tab3("
                + "name=fktCodeAfdrukken,labelwidth='144',height='26',width='344',left='7',top='56';"
                + "name=fktMethodeVerstuurd,labelwidth='144',height='26',width='344',left='7',top='29';"
                + "),"
                + "label='E-facturatie';"
                + "),"
            + "labelwidth='144',height='226',width='978',left='-1',top='60';"
            + "name=$2(name=fktConceptNummer,labelwidth='145',height='26',width='233',tabindex='-1',left='7',top='4';"
            + "),"
            + "labelwidth='145',height='55',width='967',cssClass='headerPanel',left='2',top='-2';";
    }

    /**
     * Describes the gebruiksgroep maintenance screen in a 980 by 540 area: a header with
     * gebruiksgroepcode, loose entries in two columns, and three panels below, two of which carry
     * a label.
     */
    public static String getGebruiksgroepDetailScreenLayout()
    {
        // Loose entries alternate columns at left 9 and 554 on rows 62, 89, 116, 143 and 170, with
        // tabindex 1 to 10. gbrGrpRouteCode comes last in the string but takes tabindex 10 at top
        // 170, beside koppelingCMSPRSJN (9), so string order does not set focus order. In $1 each
        // IndivN description is followed by its InGebr entry: 11 and 12 for 1, 13 and 14 for 4, 15
        // and 16 for 2, so focus walks each row across both columns. In $3, tabindex runs 21 to
        // 26, and the two automatic-numbering entries have none. The panels span 209 to 303, 319
        // to 421 and 442 to 509, inside the 540 height.
        return "width:980;height:540;<--||"
            + "name=admAdministratieNummer,labelwidth='230',height='26',width='324',tabindex='1',left='9',top='62';"
            + "name=$2(name=gebruiksgroepcode,labelwidth='230',height='22',width='316',tabindex='-1',left='9',top='11';"
            + "),"
            + "labelwidth='230',height='41',width='966',cssClass='headerPanel',left='-1',top='-1';"
            + "name=gebrGrpExternGeauth,labelwidth='227',height='26',width='287',tabindex='2',left='554',top='62';"
            + "name=gebrGrpFormsnoFaktuur,labelwidth='230',height='26',width='324',tabindex='3',left='9',top='89';"
            + "name=gebrGrpFmDefVerwFkt,labelwidth='227',height='26',width='287',tabindex='4',left='554',top='89';"
            + "name=gebrGrpNaarBankkode,labelwidth='230',height='26',width='535',tabindex='5',left='9',top='116';"
            + "name=gebrGrpHistOvzNJM,labelwidth='227',height='26',width='287',tabindex='6',left='554',top='116';"
            + "name=standVerzendadrestype,labelwidth='230',height='26',width='276',tabindex='7',left='9',top='143';"
            + "name=standGoederenadrestype,labelwidth='227',height='26',width='273',tabindex='8',left='554',top='143';"
            + "name=koppelingCMSPRSJN,labelwidth='230',height='26',width='290',tabindex='9',left='9',top='170';"
            + "name=$1(name=gbrGrpIndiv1Omschr,labelwidth='230',height='26',width='324',tabindex='11',left='9',top='12';"
            + "name=gbrGrpIndiv2Omschr,labelwidth='230',height='26',width='324',tabindex='15',left='9',top='39';"
            + "name=gbrGrpIndiv3Omschr,labelwidth='230',height='26',width='324',tabindex='19',left='9',top='66';"
            + "name=gbrGrpIndiv4Omschr,labelwidth='227',height='26',width='321',tabindex='13',left='554',top='12';"
            + "name=gbrGrpIndiv5Omschr,labelwidth='227',height='26',width='321',tabindex='17',left='554',top='39';"
            + "name=gbrGrpIndiv1InGebr,labelwidth='68',height='21',width='85',tabindex='12',left='349',top='14';"
            + "name=gbrGrpIndiv2InGebr,labelwidth='68',height='21',width='85',tabindex='16',left='349',top='39';"
            + "name=gbrGrpIndiv3InGebr,labelwidth='68',height='21',width='85',tabindex='20',left='349',top='64';"
            + "name=gbrGrpIndiv4InGebr,labelwidth='68',height='21',width='85',tabindex='14',left='886',top='15';"
            + "name=gbrGrpIndiv5InGebr,labelwidth='68',height='21',width='85',tabindex='18',left='886',top='42';"
            + "),"
            + "labelwidth='230',height='94',width='966',label='Mutatie individueel',left='0',top='209';"
            + "name=$3(name=gbrGrpConceptVan,labelwidth='230',height='26',width='331',tabindex='21',left='9',top='9';"
            + "name=gbrGrpConceptTM,labelwidth='27',height='24',width='131',tabindex='22',label='t/m',left='349',top='9';"
            + "name=gbrGrpLaatstUitgConc,labelwidth='281',height='26',width='382',tabindex='23',left='554',top='9';"
            + "name=gbrGrpFaktuurVan,labelwidth='230',height='26',width='331',tabindex='24',left='9',top='34';"
            + "name=gbrGrpFaktuurTM,labelwidth='27',height='24',width='131',tabindex='25',label='t/m',left='349',top='34';"
            + "name=gbrGrpLaatstUitgFakt,labelwidth='281',height='26',width='382',tabindex='26',left='554',top='34';"
            + "name=gbrGrpAutNumConc,labelwidth='231',label='Automatisch nummeren concept',left='9',height='27',top='61',width='431';"
            + "name=gbrGrpAutoNumDef,labelwidth='199',label='Automatisch nummeren factuur',left='554',height='27',top='61',width='399';"
            + "),"
            + "labelwidth='27',height='102',width='966',left='-1',label='Factuurnummers',top='319';"
            + "name=$4(name=gbrGrpIndexBriefpap,labelwidth='230',height='20',width='490',tabindex='27',left='9',top='10';"
            + "name=gbrGrpIndexMailtemp,labelwidth='138',height='26',width='398',tabindex='28',left='554',top='11';"
            + "name=gbrGrpIndexFactTemp,labelwidth='230',height='20',width='490',tabindex='29',left='9',top='37';"
            + "),"
            + "labelwidth='230',height='67',width='961',left='5',top='442';"
            + "name=gbrGrpRouteCode,labelwidth='227',height='26',width='345',tabindex='10',left='554',top='170';";
    }
}
