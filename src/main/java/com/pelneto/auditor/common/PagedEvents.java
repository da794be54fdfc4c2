/*
 * Holds one page of events together with navigation values that the constructor derives from the
 * page position, page size and total count. JAXB exposes them as a trail element, and getters
 * expose them too. Every derived field is computed once, and there are no setters.
 */
package com.pelneto.auditor.common;

import com.pelneto.auditor.common.util.Objects;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "trail")
@XmlAccessorType(XmlAccessType.FIELD)
public class PagedEvents {
    private List<Event> events;
    private int startIndex;
    private int endIndex;
    private int pageNumber;
    private int resultsPerPage;
    private int totalSize;
    private int startResult;
    private int endResult;
    private int lastPage;
    private int prevPage;
    private int nextPage;
    private boolean onFirstPage;
    private boolean onLastPage;
    private boolean showPrevPage;
    private boolean showNextPage;
    private boolean showPrevEllipsis;
    private boolean showNextEllipsis;

    public PagedEvents() {
        // no-arg constructor used only to make JAXB go which serializes and deserializes objects in XML
        throw new UnsupportedOperationException("No-arg constructor is just to make JAXB happy");
    }

    public PagedEvents(List<Event> events, int startIndex, int endIndex, int pageNumber,
                       int resultsPerPage, int totalSize) {
        this.events = events;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.pageNumber = pageNumber;
        this.resultsPerPage = resultsPerPage;
        this.totalSize = totalSize;

        // startIndex is zero-based and endIndex is one past the last item, so they convert
        // directly to one-based display numbers. Example: totalSize 45, 20 per page, page 2 with
        // indexes 20 and 40 gives results 21 to 40 and lastPage (44 / 20) + 1 = 3, and it is
        // neither the first nor the last page.
        startResult = startIndex + 1;
        endResult = endIndex;
        // resultsPerPage must be non-zero or this divides by zero. totalSize 0 gives lastPage 1,
        // because -1 / 20 truncates to 0.
        lastPage = ((totalSize - 1) / resultsPerPage) + 1;
        // onFirstPage and onLastPage test the indexes, not pageNumber, so they follow the actual
        // slice.
        onFirstPage = (startIndex == 0);
        onLastPage = (endIndex == totalSize);

        // prevPage and nextPage stay 0 when there is no such neighbour page.
        if (pageNumber > 1) {
            prevPage = pageNumber - 1;
        }
        // The neighbour-link and ellipsis flags use fixed offsets from each end. In the three-page
        // example, page 2 sets prevPage 1 and nextPage 3, but all four show flags are false.
        showPrevPage = (pageNumber > 2);
        showPrevEllipsis = (pageNumber > 3);

        if (pageNumber < lastPage) {
            nextPage = pageNumber + 1;
        }
        showNextPage = (pageNumber < (lastPage - 1));
        showNextEllipsis = (pageNumber < (lastPage - 2));
    }

    @Override
    public String toString() {
        return Objects.toStringHelper(this)
                .add("events", events)
                .add("startIndex", startIndex)
                .add("endIndex", endIndex)
                .add("pageNumber", pageNumber)
                .add("resultsPerPage", resultsPerPage)
                .add("totalSize", totalSize)
                .add("startResult", startResult)
                .add("endResult", endResult)
                .add("prevPage", prevPage)
                .add("nextPage", nextPage)
                .add("showPrevPage", showPrevPage)
                .add("showNextPage", showNextPage)
                .add("showPrevEllipsis", showPrevEllipsis)
                .add("showNextEllipsis", showNextEllipsis)
                .add("onFirstPage", onFirstPage)
                .add("onLastPage", onLastPage).toString();
    }

    public List<Event> getEvents() {
        return events;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getResultsPerPage() {
        return resultsPerPage;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public int getStartResult() {
        return startResult;
    }

    public int getEndResult() {
        return endResult;
    }

    public int getLastPage() {
        return lastPage;
    }

    public int getPrevPage() {
        return prevPage;
    }

    public int getNextPage() {
        return nextPage;
    }

    public boolean isOnFirstPage() {
        return onFirstPage;
    }

    public boolean isOnLastPage() {
        return onLastPage;
    }

    public boolean isShowPrevPage() {
        return showPrevPage;
    }

    public boolean isShowNextPage() {
        return showNextPage;
    }

    public boolean isShowPrevEllipsis() {
        return showPrevEllipsis;
    }

    public boolean isShowNextEllipsis() {
        return showNextEllipsis;
    }
}
