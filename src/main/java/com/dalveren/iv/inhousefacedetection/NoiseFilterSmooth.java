/*
 * Smooths a stream of points by averaging up to the last ten kept points, and restarts the average
 * when a new point lands farther than the tolerance from the last result.
 */
package com.dalveren.iv.inhousefacedetection;

public class NoiseFilterSmooth {
    private float ptMaxTol;
    private static int maxHist = 10;
    private Point[] hist = new Point[maxHist];
    private int histSize = 0;
    private int histHead = 0;
    private Point ptLast;

    public NoiseFilterSmooth(float maxTol, Point pt) {
        // Squared to match pDistance: 5.5 becomes 30.25, so a 6-unit step (36) resets the history.
        ptMaxTol = maxTol*maxTol;
        ptLast = pt;
    }

    private Point getResult() {
        double sumX = 0.0, sumY = 0.0;
        for(int i = 0 ; i < histSize ; i++) {
            sumX += hist[i].x;
            sumY += hist[i].y;
        }
        ptLast.x = (float) (sumX/histSize);
        ptLast.y = (float) (sumY/histSize);
        return ptLast;
    }

    private double pDistance(Point a, Point b) {
        double dx = a.x - b.x;
        double dy = a.y - b.y;
        return dx * dx + dy * dy;
    }

    public Point update(Point pt) {
        // a jump beyond the tolerance resets the history
        if(pDistance(ptLast, pt) > ptMaxTol)
                histHead = histSize = 0;
        // After a reset histHead is 0, so entries 0..histSize-1 are always the filled ones
        // getResult averages.
        hist[histHead] = pt;
        histHead = (histHead+1)%maxHist;
        if(histSize < maxHist)
            ++histSize;
        return getResult();
    }
}
