/*
 * Eight int constants, valued 0 through 7, with no other members.
 */
package com.dalveren.net.tcp.type;

public interface TcpType {
    int TYPE_0 = 0;
    int TYPE_1 = 1;
    int TYPE_2 = 2;
    int TYPE_3 = 3;
    int TYPE_4 = 4;
    int TYPE_5 = 5;
    int TYPE_6 = 6;
    int TYPE_7 = 7;
}
