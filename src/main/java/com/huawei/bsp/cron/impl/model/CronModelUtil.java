/*
 * Turns JSON job definitions into validated, keyed job records. The three-argument fromJson checks
 * the job id, binds the JSON to JobJson with Jackson and runs checkValid. It then builds a
 * CronJobInfo keyed by app name and job id. Validation both rejects and rewrites: it trims the
 * action and fills a default period unit when none is given. Every rule that fails is reported as
 * CronException.
 */
package com.huawei.bsp.cron.impl.model;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.cron.api.model.CronException;
import com.huawei.bsp.cron.api.model.CronJobInfo;
import com.huawei.bsp.cron.api.model.JobJson;
import com.huawei.bsp.cron.api.model.Key;
import com.huawei.bsp.cron.api.model.PeriodUnit;
import com.huawei.bsp.cron.api.model.TriggerType;

import java.util.regex.Pattern;

/**
 * model util.
 * 
 *
 */
public final class CronModelUtil {

  /**
   * Smallest period allowed for LOOP jobs counted in SEC units: 29 is rejected and 30 is accepted.
   */
  private static final int LOOP_SEC_MIN_PERIOD = 30;

  private static final int MAX_JOBID_LENGTH = 128;

  /**
   * Accepts only a non-empty run of ASCII letters, digits, underscore and hyphen, so "job-1"
   * passes and "job 1" fails.
   */
  private static final String JOBID_REX = "^[a-zA-Z0-9_-]+$";

  private CronModelUtil() {

  }

  /**
   * 
   * @param node json
   * @return JobJson
   */
  public static JobJson fromJson(JsonNode node) {
    ObjectMapper mapper = new ObjectMapper();
    try {
      // The node is written out as text and read back as JobJson. Any failure, including a
      // CronException from checkValid, is wrapped in a new CronException.
      JobJson job = mapper.readValue(node.toString(), JobJson.class);
      checkValid(job);
      return job;
    } catch (Exception e) {
      throw new CronException(e);
    }
  }

  /**
   * Picks the rules by trigger type. A null or unlisted type falls through to the else branch and
   * is rejected.
   */
  public static void checkValid(JobJson job) {
    if (job == null) {
      throw new CronException("The parameter job is null");
    }
    checkAction(job);
    if (TriggerType.LOOP == job.getType()) {
      checkLoopType(job);
    } else if (TriggerType.TIMED == job.getType() || TriggerType.CRON == job.getType()) {
      checkTimedType(job);
    } else {
      throw new CronException("cron type not supported." + job.getType());
    }
  }

  /**
   * Checks run in order: empty, then character set, then length. For example, a 129-character id
   * made of valid characters fails only the length check.
   */
  public static void checkJobidValid(String jobId) {
    if (jobId == null || jobId.isEmpty()) {
      throw new CronException("jobId can't be empty");
    }

    Pattern jobPattern = Pattern.compile(JOBID_REX);
    if (!jobPattern.matcher(jobId).matches()) {
      throw new CronException("jobId contain illegal character");
    }

    if (jobId.length() > MAX_JOBID_LENGTH) {
      throw new CronException("jobId over max length");
    }
  }

  /**
   * 
   * @param jobId id
   * @param node josn
   * @param appName appName
   * @return CronJobInfo
   */
  public static CronJobInfo fromJson(String appName, String jobId, JsonNode node) {

    checkJobidValid(jobId);

    JobJson job = CronModelUtil.fromJson(node);
    CronModelUtil.checkValid(job);
    return new CronJobInfo(new Key(appName, jobId.trim()), job);
  }

  /**
   * The "/" prefix is tested before trimming, so " /run" is rejected. "/run " passes and is stored
   * as "/run".
   */
  private static void checkAction(JobJson job) {
    String action = job.getAction();
    if (action == null || action.isEmpty()) {
      throw new CronException("action can't be empty");
    }
    if (!action.startsWith("/")) {
      throw new CronException("action must start with '/'");
    }
    job.setAction(action.trim());
  }

  /**
   * TIMED and CRON share these rules, and a missing unit defaults to DAY. Only DAY, WEEK and MONTH
   * limit the period: WEEK with 7 fails and MONTH with 0 fails, while other units are not checked.
   */
  private static void checkTimedType(JobJson job) {
    if (job.getPeriodUnit() == null) {
      job.setPeriodUnit(PeriodUnit.DAY);
    }

    if (job.getPeriodUnit() == PeriodUnit.DAY) {
      if (job.getPeriod() != 0) {
        throw new CronException("you can only set period 0 when periodUnit is DAY");
      }
    }

    if (job.getPeriodUnit() == PeriodUnit.WEEK) {
      if (job.getPeriod() < 0 || job.getPeriod() > 6) {
        throw new CronException("you can only set period [0,6] when periodUnit is WEEK");
      }
    }

    if (job.getPeriodUnit() == PeriodUnit.MONTH) {
      if (job.getPeriod() < 1 || job.getPeriod() > 31) {
        throw new CronException("you can only set period [1,31] when periodUnit is MONTH");
      }
    }
  }

  /**
   * A missing unit defaults to SEC. SEC needs a period of at least 30; any other unit needs one
   * above zero, so MIN with 1 passes.
   */
  private static void checkLoopType(JobJson job) {
    if (job.getPeriodUnit() == null) {
      job.setPeriodUnit(PeriodUnit.SEC);
    }

    if (job.getPeriodUnit() == PeriodUnit.SEC) {
      if (job.getPeriod() < LOOP_SEC_MIN_PERIOD) {
        throw new CronException("period too smaller");
      }
    } else {
      if (job.getPeriod() <= 0) {
        throw new CronException("period must greater than 0.");
      }
    }

  }

}
