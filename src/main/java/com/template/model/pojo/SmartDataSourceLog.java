/*
 * Holds one data source operation log record as a mutable entity. MyBatis-Plus takes log_id as its
 * database-generated key, Jackson writes the creation time with a fixed pattern and zone, and the
 * Swagger annotations describe each field for API documentation. Callers fill a record through
 * chained setters, each of which returns the same instance, and read it back through plain
 * getters. equals, hashCode and toString each read all ten fields through the getters, so records
 * with the same values compare equal and hash alike.
 */
package com.template.model.pojo;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>
 * 数据源操作日志
 * </p>
 *
 */
@ApiModel(value="SmartDataSourceLog对象", description="数据源操作日志")
public class SmartDataSourceLog implements Serializable {

    /**
     * Fixed at 1 so Java serialization does not derive an id from the class shape; changing it
     * makes instances serialized earlier unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * IdType.AUTO leaves the key to the database's auto-increment, so a new record is built with
     * logId left null and the value exists only after insert.
     */
    @ApiModelProperty(value = "主键id")
    @TableId(value = "log_id", type = IdType.AUTO)
    private Integer logId;

    @ApiModelProperty(value = "操作名称")
    private String logActionName;

    @ApiModelProperty(value = "操作主机ip")
    private String logActionHost;

    @ApiModelProperty(value = "操作人")
    private String logActionPeople;

    @ApiModelProperty(value = "操作模块")
    private String logActionModule;

    @ApiModelProperty(value = "业务名称")
    private String logActionBusiness;

    @ApiModelProperty(value = "操作人ip")
    private String logActionRemote;

    @ApiModelProperty(value = "操作类型：select login update delete create等")
    private String logActionClass;


    @ApiModelProperty(value = "操作状态：1成功，0失败")
    private Integer logActionStatus;

    /**
     * The pattern is rendered in GMT+8 whatever the server zone is, so the epoch instant 0 is
     * written as 1970-01-01 08:00:00.
     */
    @ApiModelProperty(value = "操作日志创建时间")
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date logActionCreateTime;

    public Integer getLogId() {
        return logId;
    }

    public String getLogActionName() {
        return logActionName;
    }

    public String getLogActionHost() {
        return logActionHost;
    }

    public String getLogActionPeople() {
        return logActionPeople;
    }

    public String getLogActionModule() {
        return logActionModule;
    }

    public String getLogActionBusiness() {
        return logActionBusiness;
    }

    public String getLogActionRemote() {
        return logActionRemote;
    }

    public String getLogActionClass() {
        return logActionClass;
    }

    public Integer getLogActionStatus() {
        return logActionStatus;
    }

    public Date getLogActionCreateTime() {
        return logActionCreateTime;
    }

    /**
     * Setters return this so that a record can be built in one expression, for example new
     * SmartDataSourceLog().setLogActionName(name).setLogActionStatus(1).
     */
    public SmartDataSourceLog setLogId(final Integer logId) {
        this.logId = logId;
        return this;
    }

    public SmartDataSourceLog setLogActionName(final String logActionName) {
        this.logActionName = logActionName;
        return this;
    }

    public SmartDataSourceLog setLogActionHost(final String logActionHost) {
        this.logActionHost = logActionHost;
        return this;
    }

    public SmartDataSourceLog setLogActionPeople(final String logActionPeople) {
        this.logActionPeople = logActionPeople;
        return this;
    }

    public SmartDataSourceLog setLogActionModule(final String logActionModule) {
        this.logActionModule = logActionModule;
        return this;
    }

    public SmartDataSourceLog setLogActionBusiness(final String logActionBusiness) {
        this.logActionBusiness = logActionBusiness;
        return this;
    }

    public SmartDataSourceLog setLogActionRemote(final String logActionRemote) {
        this.logActionRemote = logActionRemote;
        return this;
    }

    public SmartDataSourceLog setLogActionClass(final String logActionClass) {
        this.logActionClass = logActionClass;
        return this;
    }

    public SmartDataSourceLog setLogActionStatus(final Integer logActionStatus) {
        this.logActionStatus = logActionStatus;
        return this;
    }

    /**
     * The same pattern and zone on the setter govern how Jackson parses an incoming text time, so
     * a value written out and read back lands on the same instant, to the second.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    public SmartDataSourceLog setLogActionCreateTime(final Date logActionCreateTime) {
        this.logActionCreateTime = logActionCreateTime;
        return this;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, and the Date prints through Date.toString in the JVM
        // default zone, not in the JSON pattern above.
        return "SmartDataSourceLog(logId=" + this.getLogId() + ", logActionName=" + this.getLogActionName() + ", logActionHost=" + this.getLogActionHost() + ", logActionPeople=" + this.getLogActionPeople() + ", logActionModule=" + this.getLogActionModule() + ", logActionBusiness=" + this.getLogActionBusiness() + ", logActionRemote=" + this.getLogActionRemote() + ", logActionClass=" + this.getLogActionClass() + ", logActionStatus=" + this.getLogActionStatus() + ", logActionCreateTime=" + this.getLogActionCreateTime() + ")";
    }

    @Override
    public boolean equals(final Object o) {
        // Checks run from cheapest to costliest: identity first, then type, then canEqual, then
        // each field, returning false at the first mismatch.
        if (o == this) return true;
        if (!(o instanceof SmartDataSourceLog)) return false;
        final SmartDataSourceLog other = (SmartDataSourceLog) o;
        // Asking the other object's canEqual lets a subclass that overrides canEqual refuse
        // equality with a plain instance, so a.equals(b) and b.equals(a) agree.
        if (!other.canEqual(this)) return false;
        // logId takes part, so two records with identical content but different keys are unequal,
        // while two unsaved records with null ids compare by content alone.
        final Object this$logId = this.getLogId();
        final Object other$logId = other.getLogId();
        // Null-safe comparison: two nulls count as equal, and a null against a value counts as
        // unequal.
        if (this$logId == null ? other$logId != null : !this$logId.equals(other$logId)) return false;
        final Object this$logActionStatus = this.getLogActionStatus();
        final Object other$logActionStatus = other.getLogActionStatus();
        if (this$logActionStatus == null ? other$logActionStatus != null : !this$logActionStatus.equals(other$logActionStatus))
            return false;
        final Object this$logActionName = this.getLogActionName();
        final Object other$logActionName = other.getLogActionName();
        if (this$logActionName == null ? other$logActionName != null : !this$logActionName.equals(other$logActionName))
            return false;
        final Object this$logActionHost = this.getLogActionHost();
        final Object other$logActionHost = other.getLogActionHost();
        if (this$logActionHost == null ? other$logActionHost != null : !this$logActionHost.equals(other$logActionHost))
            return false;
        final Object this$logActionPeople = this.getLogActionPeople();
        final Object other$logActionPeople = other.getLogActionPeople();
        if (this$logActionPeople == null ? other$logActionPeople != null : !this$logActionPeople.equals(other$logActionPeople))
            return false;
        final Object this$logActionModule = this.getLogActionModule();
        final Object other$logActionModule = other.getLogActionModule();
        if (this$logActionModule == null ? other$logActionModule != null : !this$logActionModule.equals(other$logActionModule))
            return false;
        final Object this$logActionBusiness = this.getLogActionBusiness();
        final Object other$logActionBusiness = other.getLogActionBusiness();
        if (this$logActionBusiness == null ? other$logActionBusiness != null : !this$logActionBusiness.equals(other$logActionBusiness))
            return false;
        final Object this$logActionRemote = this.getLogActionRemote();
        final Object other$logActionRemote = other.getLogActionRemote();
        if (this$logActionRemote == null ? other$logActionRemote != null : !this$logActionRemote.equals(other$logActionRemote))
            return false;
        final Object this$logActionClass = this.getLogActionClass();
        final Object other$logActionClass = other.getLogActionClass();
        if (this$logActionClass == null ? other$logActionClass != null : !this$logActionClass.equals(other$logActionClass))
            return false;
        final Object this$logActionCreateTime = this.getLogActionCreateTime();
        final Object other$logActionCreateTime = other.getLogActionCreateTime();
        // Date.equals compares millisecond instants, so two times that print alike in the JSON
        // pattern can still differ below the second.
        if (this$logActionCreateTime == null ? other$logActionCreateTime != null : !this$logActionCreateTime.equals(other$logActionCreateTime))
            return false;
        return true;
    }

    /**
     * Subclasses that add state should override this to accept only their own type, keeping equals
     * symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof SmartDataSourceLog;
    }

    @Override
    public int hashCode() {
        // Each field folds in as result * 59 + hash, with 43 standing in for null; with every
        // field null the first two steps give 102 and 6061.
        final int PRIME = 59;
        int result = 1;
        // The fields fold in the same set as equals checks, so equal records always hash alike;
        // changing a field while the record sits in a hash set or map key changes its hash.
        final Object $logId = this.getLogId();
        result = result * PRIME + ($logId == null ? 43 : $logId.hashCode());
        final Object $logActionStatus = this.getLogActionStatus();
        result = result * PRIME + ($logActionStatus == null ? 43 : $logActionStatus.hashCode());
        final Object $logActionName = this.getLogActionName();
        result = result * PRIME + ($logActionName == null ? 43 : $logActionName.hashCode());
        final Object $logActionHost = this.getLogActionHost();
        result = result * PRIME + ($logActionHost == null ? 43 : $logActionHost.hashCode());
        final Object $logActionPeople = this.getLogActionPeople();
        result = result * PRIME + ($logActionPeople == null ? 43 : $logActionPeople.hashCode());
        final Object $logActionModule = this.getLogActionModule();
        result = result * PRIME + ($logActionModule == null ? 43 : $logActionModule.hashCode());
        final Object $logActionBusiness = this.getLogActionBusiness();
        result = result * PRIME + ($logActionBusiness == null ? 43 : $logActionBusiness.hashCode());
        final Object $logActionRemote = this.getLogActionRemote();
        result = result * PRIME + ($logActionRemote == null ? 43 : $logActionRemote.hashCode());
        final Object $logActionClass = this.getLogActionClass();
        result = result * PRIME + ($logActionClass == null ? 43 : $logActionClass.hashCode());
        final Object $logActionCreateTime = this.getLogActionCreateTime();
        result = result * PRIME + ($logActionCreateTime == null ? 43 : $logActionCreateTime.hashCode());
        // Multiplication may overflow and wrap around in int arithmetic, which Java allows and
        // which does not affect hashing.
        return result;
    }
}
