/*
 * Pairs a job's key with its parsed definition. Equality, hash code and string form all come from
 * the key alone, so two instances with the same key but different job bodies are equal.
 */
package com.huawei.bsp.cron.api.model;

/**
 * model class.
 * 
 *
 */
public class CronJobInfo {

  private Key jobKey;
  private JobJson job;

  /**
   * constructor.
   *
   * @param jobKey key
   * @param job json
   */
  public CronJobInfo(Key jobKey, JobJson job) {
    this.jobKey = jobKey;
    this.job = job;
  }

  public Key getJobKey() {
    return jobKey;
  }

  public void setJobKey(Key jobKey) {
    this.jobKey = jobKey;
  }

  public JobJson getJob() {
    return job;
  }

  public void setJob(JobJson job) {
    this.job = job;
  }

  /**
   * Uses only jobKey to match equals, and throws if jobKey is null.
   */
  @Override
  public int hashCode() {
    return jobKey.hashCode();
  }

  @Override
  public boolean equals(Object obj) {
    if (obj instanceof CronJobInfo) {
      CronJobInfo other = (CronJobInfo) obj;
      return jobKey.equals(other.jobKey);
    }
    return false;
  }

  @Override
  public String toString() {
    return jobKey.toString();
  }
}
