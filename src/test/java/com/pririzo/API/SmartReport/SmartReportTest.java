/*
 * Plain JUnit tests of how SmartReport turns server JSON into profile fields, a fleet product key,
 * scores, monthly mileage, journeys, assistants, a fleet HQ and incident types. Most tests build
 * the report through uiData, which loads one full payload, then change or reload it. They also pin
 * what each setter does with missing keys, incomplete entries and null input: where a load keeps
 * earlier data and where it resets it.
 */
package com.pririzo.API.SmartReport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class SmartReportTest {

    /**
     * Two journeys: the first has every field, while the second has no location names and no
     * duration, and its id '6' is the one in the exclusion list uiData sends.
     */
    private static final String JOURNEYS = "[{id:'5',km:16,miles:10,start_loc_name:'Leeds',end_loc_name:'York',"
            + "start_loc_time:'2020-03-14 08:00:00',end_loc_time:'2020-03-14 08:40:00',duration:'40'},"
            + "{id:'6',km:8,miles:5,start_loc_time:'2020-03-15 08:00:00',end_loc_time:'2020-03-15 08:20:00'}]";

    /**
     * Builds a report from one full UI payload with the given productkey_validation array; the
     * device id is passed with a space and a newline, and deviceID() gives it back as "7012".
     */
    private static SmartReport uiData(String productKeys) throws Exception {
        SmartReport report = new SmartReport("70 12\n");
        // Mileage keys are "year-month" strings in no order, and scores carry no cornering value.
        report.setUIData(new JSONObject("{productkey_validation:" + productKeys + ",first_name:'Ann',last_name:'Lee',"
                + "email:'ann@example.com',date_of_birth:'1990-01-02',image:'abc',scores:{ovr:81,speed:70,brake:60},"
                + "miles:{'2020-3':30,'2019-12':5,'2020-1':40},journey_list:" + JOURNEYS + ",exclusion_list:['6'],"
                + "privacy_content:'https://example.com/privacy'}"));
        return report;
    }

    @Test
    public void setUIDataFillsProfileScoresMileageAndJourneys() throws Exception {
        SmartReport report = uiData("[{productkey:'FLEET-1'}]");

        assertEquals("7012", report.deviceID());
        assertTrue(report.fleetProductKeyExists());
        assertEquals("FLEET-1", report.fleetProductKey());
        assertEquals("Ann", report.firstName());
        assertEquals("ann@example.com", report.email());
        assertEquals("1990-01-02", report.DOB());
        assertEquals(81, report.scoreOverall());
        assertEquals(60, report.scoreBraking());
        // Cornering is absent from the scores object, so it reads 0.
        assertEquals(0, report.scoreCornering());
        // sorted by year, then month: Dec 2019, Jan, Mar
        assertEquals(2019, report.monthlyMileage().get(0).year());
        assertEquals("Jan", report.monthlyMileage().get(1).monthName());
        assertEquals("Mar", report.monthlyMileage().get(2).monthName());
        // The range runs from the first sorted entry's month (12, Dec 2019) to the last one's (3,
        // Mar 2020); the total is 30 + 5 + 40 = 75 and the largest month is 40.
        assertEquals(12, report.getMinMonthForRange());
        assertEquals(3, report.getMaxMonthForRange());
        assertEquals(75.0, report.getTotalMiles(), 0);
        assertEquals(40.0, report.getMaxTotalMiles(), 0);
        SmartJourney first = report.journeys().get(0);
        assertEquals("5", first.ID());
        assertEquals("Leeds to York", first.title());
        assertEquals(16, first.km());
        // With both location names missing, the title is only the joining " to ".
        assertEquals(" to ", report.journeys().get(1).title());
        assertEquals("6", report.journeyExcludeList().getString(0));
        assertEquals("https://example.com/privacy", report.privacyPolicyURL());
    }

    @Test
    public void productKeyNoOrEmptyMeansNoKeyAndKeepsTheOldOne() throws Exception {
        SmartReport report = uiData("[{productkey:'FLEET-1'}]");
        // Marked complete so that the next load can be seen to clear it.
        report.setFleetProductKeyComplete(true);
        // A reload whose only content is the key "No".
        report.setUIData(new JSONObject("{productkey_validation:[{productkey:'No'}]}"));
        assertFalse(report.fleetProductKeyExists());
        assertEquals("FLEET-1", report.fleetProductKey());
        assertFalse(report.fleetProductKeyComplete());
        // no scores in this load: they are reset, and the parsed lists are kept
        assertEquals(0, report.scoreOverall());
        assertEquals(2, report.journeys().size());

        // An empty key and an empty key array also mean no key, and the rest of the payload still
        // loads.
        assertFalse(uiData("[{productkey:''}]").fleetProductKeyExists());
        assertFalse(uiData("[]").fleetProductKeyExists());
        assertEquals("Ann", uiData("[]").firstName());
        // A payload without any productkey_validation key still fills the profile.
        SmartReport noKeys = new SmartReport("1");
        noKeys.setUIData(new JSONObject("{first_name:'Bo'}")); // no product key array at all
        assertEquals("Bo", noKeys.firstName());
    }

    @Test
    public void setProfileDataReadsCamelCaseKeys() throws Exception {
        SmartReport report = new SmartReport("1");
        // This setter reads camelCase keys, unlike setUIData's snake_case; with no image key the
        // image reads as an empty string.
        report.setProfileData(new JSONObject("{firstName:'Bo',lastName:'Ng',email:'bo@example.com',dateOfBirth:'1980-05-06'}"));
        assertEquals("Bo", report.firstName());
        assertEquals("Ng", report.lastName());
        assertEquals("1980-05-06", report.DOB());
        assertEquals("", report.image());
    }

    @Test
    public void setJourneyExcludedMarksTheJourneyWithThatId() throws Exception {
        SmartReport report = uiData("[]");
        // the journey as held by an earlier load of the same report
        SmartJourney earlier = uiData("[]").journeys().get(1);
        // setJourneyExcluded matches by ID, so a different SmartJourney object with id '6' marks
        // the report's own second journey and no other.
        report.setJourneyExcluded(earlier);
        assertTrue(report.journeys().get(1).excludedClientSide());
        assertFalse(report.journeys().get(0).excludedClientSide());
    }

    @Test
    public void assistantsAndFleetHQNeedEveryField() throws Exception {
        // A template holding every field an assistant needs; %s sets the name.
        String full = "{image_url:'u',name:'%s',website:'w',primary_telephone:'1',secondary_telephone:'2',"
                + "primary_email:'a@b.c',secondary_email:'d@e.f',opening_hours:'24h'}";
        SmartReport report = new SmartReport("1");
        // Of four entries only Tow and Glass are kept: neither the entry that has just a name nor
        // the complete Late after it.
        report.setAssistants(new JSONArray("[" + String.format(full, "Tow") + "," + String.format(full, "Glass")
                + ",{name:'Half'}," + String.format(full, "Late") + "]"));
        assertEquals(2, report.assistants().size());
        assertEquals("Glass", report.assistants().get(1).name());
        // A null array leaves the previous list in place.
        report.setAssistants(null);
        assertEquals(2, report.assistants().size());

        report.setFleetHQ(new JSONObject(String.format(full, "HQ")));
        Assistant hq = report.fleetHQ();
        assertEquals("24h", hq.openingTimes());
        // An HQ object lacking fields is not taken, and the earlier Assistant instance stays.
        report.setFleetHQ(new JSONObject("{name:'Other'}"));
        assertSame(hq, report.fleetHQ());
    }

    @Test
    public void incidentTypesStartWithThePlaceholder() throws Exception {
        SmartReport report = new SmartReport("1");
        // One entry is an object with a name and prompts, the other a bare string; the string adds
        // no type and a placeholder type is put first, so the count is 2.
        report.setIncidentTypes(new JSONArray("[{fit_name:'Breakdown',prompts:[{promp_desc:'Where?'}]},'skip']"));
        assertEquals(2, report.incidentTypes().size());
        assertEquals("Select Incident Type", report.incidentTypes().get(0).Name());
        assertEquals("Please select an incident type", report.incidentTypes().get(0).prompts().get(0));
        assertEquals("Where?", report.incidentTypes().get(1).prompts().get(0));
    }

    @Test
    public void monthNamesCoverOneToTwelveOnly() {
        SmartReport report = new SmartReport("1");
        String names = "";
        for (int m = 1; m <= 12; m++) {
            names += report.monthNameFromMonthNumber(m);
        }
        assertEquals("JanFebMarAprMayJunJulAugSepOctNovDec", names);
        // Numbers outside 1 to 12 give null, not an empty name.
        assertNull(report.monthNameFromMonthNumber(0));
        assertNull(report.monthNameFromMonthNumber(13));
    }
}
