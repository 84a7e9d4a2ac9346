/*
 * Quartz job that copies a task's query result from a source database into a destination table.
 * execute reads the task and both sets of connection parameters from the job data map under the
 * QuartzJobUtils keys and opens both connections through DBUtil. It then runs the task SQL on the
 * source and passes the open result set to copy. copy builds one INSERT or REPLACE statement from
 * the result's column labels and writes the rows in batches. All resources are released in
 * execute's finally block.
 */
package com.template.common.utils;

import com.template.model.pojo.SmartDataSourceJobParams;
import com.template.model.pojo.SmartDataTask;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;
import java.util.StringJoiner;

import org.quartz.Job;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * 数据交换定时任务：在来源数据源执行任务的SQL语句，把每一行按SQL给出的列名写入目标数据源的目标数据表。
 * 同步策略 2（清空插入）先清空目标表再插入；0（插入更新）和 1（更新标记）用 REPLACE 写入，主键已存在的行被更新。
 * 失败只记录日志，不抛给调度器
 * </p>
 */
public class DataExchangeJob implements Job {

    private static final Logger log = LoggerFactory.getLogger(DataExchangeJob.class);

    // 每批写入的行数
    private static final int BATCH_SIZE = 1000;

    @Override
    public void execute(JobExecutionContext context) {
        JobDataMap data = context.getJobDetail().getJobDataMap();
        // The three entries are stored under these same keys by QuartzJobUtils.createScheduleJob.
        SmartDataTask task = (SmartDataTask) data.get(QuartzJobUtils.TASK);
        SmartDataSourceJobParams source = (SmartDataSourceJobParams) data.get(QuartzJobUtils.SOURCE);
        SmartDataSourceJobParams destination = (SmartDataSourceJobParams) data.get(QuartzJobUtils.DESTINATION);
        DBUtil sourceDb = new DBUtil(source.getDsUrl(), source.getDsUser(), source.getDsPassword(), source.getDsClsDriver());
        DBUtil destinationDb = new DBUtil(destination.getDsUrl(), destination.getDsUser(), destination.getDsPassword(), destination.getDsClsDriver());
        Connection sourceConn = null;
        Connection destinationConn = null;
        ResultSet rs = null;
        Statement queryStmt = null;
        try {
            sourceConn = connect(sourceDb);
            destinationConn = connect(destinationDb);
            Map<String, Object> query = sourceDb.query(sourceConn, task.getTkSql());
            // Codes are the literal strings stored by CommonUtil.getReturnMap, so the identity
            // check matches "0". A failed query becomes an SQLException and reaches the single
            // catch below.
            if (query.get("code") != "0") {
                throw new SQLException((String) query.get("msg"));
            }
            Map<String, Object> map = (Map<String, Object>) query.get("msg");
            rs = (ResultSet) map.get("rs");
            queryStmt = (Statement) map.get("stmt");
            int rows = copy(rs, destinationConn, task);
            log.info("数据交换任务【{}】完成，写入{}行", task.getTkName(), rows);
        } catch (Exception e) {
            log.error("数据交换任务【{}】失败：{}", task.getTkName(), e.getMessage(), e);
        } finally {
            // Closes in reverse order of opening: result set, its statement, then the connections.
            // Each close tolerates null, so a failure at any earlier step still gets here without
            // a NullPointerException.
            sourceDb.closeResultSet(rs);
            sourceDb.closeStatement(queryStmt);
            sourceDb.closeConnection(sourceConn);
            destinationDb.closeConnection(destinationConn);
        }
    }

    /**
     * Turns DBUtil's code/msg map into either the Connection or an SQLException carrying the
     * driver or class-loading message.
     */
    private Connection connect(DBUtil dbUtil) throws SQLException {
        Map<String, Object> result = dbUtil.getConnection();
        if (result.get("code") != "0") {
            throw new SQLException((String) result.get("msg"));
        }
        return (Connection) result.get("msg");
    }

    /**
     * 把结果集逐行写入目标表，返回写入的行数
     */
    private int copy(ResultSet rs, Connection destinationConn, SmartDataTask task) throws SQLException {
        ResultSetMetaData metaData = rs.getMetaData();
        int count = metaData.getColumnCount();
        StringJoiner columns = new StringJoiner(", ");
        StringJoiner marks = new StringJoiner(", ");
        for (int i = 1; i <= count; i++) {
            // Column labels (aliases) are used, so the SQL's names must match destination columns;
            // for "SELECT id, name AS title" this yields (`id`, `title`) and (?, ?), quoted with
            // MySQL/MariaDB backticks.
            columns.add("`" + metaData.getColumnLabel(i) + "`");
            marks.add("?");
        }
        // Only policy 2 clears the table; null and any other value fall through to REPLACE.
        boolean clear = Integer.valueOf(2).equals(task.getTkSyncPolicy());
        if (clear) {
            try (Statement stmt = destinationConn.createStatement()) {
                // The table is emptied before the insert statement is prepared, so it ends up
                // empty even when the source query returns no rows.
                stmt.executeUpdate("DELETE FROM " + task.getTkDestTable());
            }
        }
        String sql = (clear ? "INSERT" : "REPLACE") + " INTO " + task.getTkDestTable() + " (" + columns + ") VALUES (" + marks + ")";
        int rows = 0;
        try (PreparedStatement stmt = destinationConn.prepareStatement(sql)) {
            while (rs.next()) {
                for (int i = 1; i <= count; i++) {
                    stmt.setObject(i, rs.getObject(i));
                }
                stmt.addBatch();
                // With 2500 rows, batches are sent after rows 1000 and 2000 and the final
                // executeBatch sends the last 500; with exactly 2000 rows that final call has
                // nothing queued.
                if (++rows % BATCH_SIZE == 0) {
                    stmt.executeBatch();
                }
            }
            stmt.executeBatch();
        }
        // The count is the number of source rows added to batches, not the update counts reported
        // by the destination.
        return rows;
    }
}
