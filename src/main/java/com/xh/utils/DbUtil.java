/*
 * Opens JDBC connections for the supported database types from a DDbConnect record. It also closes
 * connections and result sets when they are not null. isGetLength decides from a data type name
 * whether a column length is kept.
 */
package com.xh.utils;

import com.xh.web.domain.DDbConnect;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

/**
 * 数据库连接工具类
 */
public class DbUtil
{
    /** 带长度的数据类型 */
    private static final List<String> LENGTH_TYPES = Arrays.asList("char", "varchar", "nchar", "nvarchar", "varchar2",
            "nvarchar2", "decimal", "numeric", "number", "binary", "varbinary", "raw");

    /**
     * 按数据库类型加载驱动并打开连接
     */
    public static Connection getConn(DDbConnect conn) throws ClassNotFoundException, SQLException
    {
        // Host and port are joined once, e.g. localhost:3306, and reused by every URL form below.
        String address = conn.getHost() + ":" + conn.getPort();
        String url;
        // Matching is case-sensitive, so MySQL is rejected with the SQLException below; a null
        // dbType throws NullPointerException from the switch instead.
        switch (conn.getDbType())
        {
            case "mysql":
                Class.forName("com.mysql.cj.jdbc.Driver");
                url = "jdbc:mysql://" + address + "/" + conn.getDbName() + "?useUnicode=true&characterEncoding=utf8";
                break;
            case "oracle":
                Class.forName("oracle.jdbc.OracleDriver");
                // Thin-driver service form: the service name follows //host:port/.
                url = "jdbc:oracle:thin:@//" + address + "/" + conn.getDbName();
                break;
            case "dm":
                Class.forName("dm.jdbc.driver.DmDriver");
                // The dm URL carries only host and port; dbName is not part of it.
                url = "jdbc:dm://" + address;
                break;
            default:
                throw new SQLException("不支持的数据库类型: " + conn.getDbType());
        }
        // The caller owns the returned connection and should release it through close.
        return DriverManager.getConnection(url, conn.getUserName(), conn.getPassword());
    }

    public static void close(Connection conn) throws SQLException
    {
        if (conn != null)
        {
            conn.close();
        }
    }

    public static void closeRs(ResultSet rs) throws SQLException
    {
        if (rs != null)
        {
            rs.close();
        }
    }

    /**
     * 该数据类型的长度是否值得保存（整数、时间和不带长度的文本类型不保存）
     */
    public static boolean isGetLength(String dbType, String dataType)
    {
        // Only dataType is compared, after lowercasing, so VARCHAR2 and varchar2 both match while
        // int, datetime or text return false; a null dataType throws NullPointerException.
        return LENGTH_TYPES.contains(dataType.toLowerCase());
    }
}
