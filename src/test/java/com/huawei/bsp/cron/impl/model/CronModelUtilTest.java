/*
 * Exercises CronModelUtil on json strings built by node, checking the defaults fromJson fills in,
 * key-based equality of Key and CronJobInfo, and the rules for each trigger type. The helpers
 * rejects and accepts reduce each rule case to a json string plus, for failures, a fragment the
 * exception message must contain.
 */
package com.huawei.bsp.cron.impl.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.cron.api.model.CronException;
import com.huawei.bsp.cron.api.model.CronJobInfo;
import com.huawei.bsp.cron.api.model.JobJson;
import com.huawei.bsp.cron.api.model.Key;
import com.huawei.bsp.cron.api.model.PeriodUnit;
import com.huawei.bsp.cron.api.model.TriggerType;

import org.junit.Test;

/**
 * tests of the cron model jobs and their rules.
 *
 */
public class CronModelUtilTest {

  private static JsonNode node(String json) throws Exception {
    // Swaps single quotes for double quotes so test json needs no escaping, which means a value
    // here can never hold an apostrophe.
    return new ObjectMapper().readTree(json.replace('\'', '"'));
  }

  private static void rejects(String json, String message) {
    CronException e = assertThrows(CronException.class, () -> CronModelUtil.fromJson(node(json)));
    assertTrue(e.getMessage(), e.getMessage().contains(message));
  }

  private static void accepts(String json) throws Exception {
    CronModelUtil.fromJson(node(json));
  }

  @Test
  public void fromJsonGivesValidatedJob() throws Exception {
    // The trailing space in the action is expected to be trimmed; a TIMED job without periodUnit
    // defaults to DAY, while a LOOP job defaults to SEC.
    JobJson job = CronModelUtil.fromJson(node("{'action':'/run ','type':'TIMED'}"));
    assertEquals("/run", job.getAction());
    assertEquals(PeriodUnit.DAY, job.getPeriodUnit());
    assertEquals(PeriodUnit.SEC,
        CronModelUtil.fromJson(node("{'action':'/a','type':'LOOP','period':30}")).getPeriodUnit());
  }

  @Test
  public void fromJsonForAppKeysJob() throws Exception {
    CronJobInfo info = CronModelUtil.fromJson("app1", "job-1",
        node("{'action':'/run','type':'CRON','periodUnit':'WEEK','period':6}"));
    // The key joins app name and job id with a hyphen: app1 and job-1 give app1-job-1.
    assertEquals("app1-job-1", info.getJobKey().key());
    assertEquals(TriggerType.CRON, info.getJob().getType());
  }

  @Test
  public void checkValidOnJobBuiltInCode() {
    JobJson job = new JobJson();
    job.setAction("/run");
    job.setType(TriggerType.LOOP);
    job.setPeriodUnit(PeriodUnit.MIN);
    job.setPeriod(1);
    CronModelUtil.checkValid(job);
    job.setPeriod(0);
    assertThrows(CronException.class, () -> CronModelUtil.checkValid(job));
    assertThrows(CronException.class, () -> CronModelUtil.checkValid(null));
  }

  @Test
  public void equalityAndHashByKey() {
    Key key = new Key("app", "job");
    assertEquals(key, new Key("app", "job"));
    assertEquals(key.hashCode(), new Key("app", "job").hashCode());
    assertNotEquals(key, new Key("app", "other"));
    CronJobInfo info = new CronJobInfo(key, new JobJson());
    // Equality and hash follow the key only, so an info with a null job equals one holding a
    // JobJson.
    assertEquals(info, new CronJobInfo(new Key("app", "job"), null));
    assertEquals(info.hashCode(), new CronJobInfo(new Key("app", "job"), null).hashCode());
    assertNotEquals(info, new CronJobInfo(new Key("app2", "job"), null));
  }

  @Test
  public void loopRules() {
    // In the default SEC unit 30 is accepted and 29 is not, so 30 is the smallest LOOP period seen
    // to pass.
    rejects("{'action':'/a','type':'LOOP','period':29}", "too smaller");
    // With no period the value is 0, which an HOUR loop rejects.
    rejects("{'action':'/a','type':'LOOP','periodUnit':'HOUR'}", "greater than 0");
  }

  @Test
  public void timedAndCronRules() throws Exception {
    // A TIMED job in the default DAY unit needs period 0.
    rejects("{'action':'/a','type':'TIMED','period':1}", "period 0");
    accepts("{'action':'/a','type':'TIMED','periodUnit':'WEEK'}");
    // WEEK accepts 0 to 6 for TIMED and CRON alike, so 7 and -1 fail; MONTH accepts 1 to 31.
    rejects("{'action':'/a','type':'TIMED','periodUnit':'WEEK','period':7}", "[0,6]");
    rejects("{'action':'/a','type':'CRON','periodUnit':'WEEK','period':-1}", "[0,6]");
    accepts("{'action':'/a','type':'CRON','periodUnit':'MONTH','period':31}");
    rejects("{'action':'/a','type':'CRON','periodUnit':'MONTH','period':0}", "[1,31]");
    rejects("{'action':'/a','type':'CRON','periodUnit':'MONTH','period':32}", "[1,31]");
  }

  @Test
  public void actionAndTypeRules() {
    rejects("{'action':'','type':'LOOP','period':60}", "empty");
    rejects("{'action':'run','type':'LOOP','period':60}", "start with '/'");
    // A missing type is rejected as unsupported rather than given a default.
    rejects("{'action':'/run','period':60}", "not supported");
  }

  @Test
  public void jobIdRules() {
    // Letters, digits, underscore and hyphen pass; an empty id, a space, or more than 128
    // characters fail.
    CronModelUtil.checkJobidValid("a_B-9");
    assertThrows(CronException.class, () -> CronModelUtil.checkJobidValid(""));
    assertThrows(CronException.class, () -> CronModelUtil.checkJobidValid("a b"));
    assertThrows(CronException.class, () -> CronModelUtil.checkJobidValid("a".repeat(129)));
    CronModelUtil.checkJobidValid("a".repeat(128));
  }
}
