package com.garsadex.vpn.business.flow;

/**
 * 流量信息结构体 <BR>
 * 
 */
public class FlowInfo {
    
    // 流量上传速度
    public long flowUpSpeed = 0;
    // 流量下载速度
    public long flowDownSpeed = 0;
    // 总上传流量
    public long flowUpAll = 0;
    // 总下载流量
    public long flowDownAll = 0;

    /**
     * 构造方法 <BR>
     */
    public FlowInfo() {
    }

    /**
     * 构造方法 <BR>
     * 
     * @param flowUpSpeed 流量上传速度
     * @param flowDownSpeed 流量下载速度
     * @param flowUpAll 总上传流量
     * @param flowDownAll 总下载流量
     */
    public FlowInfo(long flowUpSpeed, long flowDownSpeed, long flowUpAll, long flowDownAll) {
        this.flowUpSpeed = flowUpSpeed;
        this.flowDownSpeed = flowDownSpeed;
        this.flowUpAll = flowUpAll;
        this.flowDownAll = flowDownAll;
    }

    /**
     * Prints all four fields in constructor order; the text ends with a trailing comma.
     */
    @Override
    public String toString() {
        return String.format("flowUpSpeed=%d, flowDownSpeed=%d, flowUpAll=%d, flowDownAll=%d,", flowUpSpeed,
                flowDownSpeed, flowUpAll, flowDownAll);
    }
}
