/* Run in https pages on web views older than API 19 (WebPage.injectFixScript): when the page has
   pulled in an http subresource, and again once it has finished, its images, scripts, frames and
   style sheets that are addressed by http are asked for by https instead. Loaded as a
   javascript: URL, so it uses block comments only and evaluates to nothing. */
(function() {
  var sources = document.querySelectorAll('img[src^="http:"], script[src^="http:"], iframe[src^="http:"]');
  for (var i = 0; i < sources.length; i++) {
    sources[i].src = 'https:' + sources[i].getAttribute('src').substring(5);
  }
  var sheets = document.querySelectorAll('link[rel="stylesheet"][href^="http:"]');
  for (var j = 0; j < sheets.length; j++) {
    sheets[j].href = 'https:' + sheets[j].getAttribute('href').substring(5);
  }
})();
